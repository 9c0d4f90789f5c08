/*
 * Forwards the adapter's load-more requests to the margin history fragment's presenter, which
 * loads plan orders with `true` on each request.
 */
package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.presenter.MarginOrderPresenter;

public final class HistoryMarginLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final HistoryMarginOrderFragment fragment;

    public HistoryMarginLoadMoreListener(HistoryMarginOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        fragment.presenter.loadPlanOrders(true);
    }
}
