package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Loads the next page of the margin trigger orders when their list reaches its end. */
public final class PlanOrderLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final HistoryMarginOrderFragment fragment;

    public PlanOrderLoadMoreListener(HistoryMarginOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.presenter.loadPlanOrders(true);
    }
}
