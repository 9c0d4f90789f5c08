/*
 * Turns a load-more request from the adapter into loadPlanOrders(true) on the fragment's
 * presenter.
 */
package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.presenter.OpenOrderListPresenter;

public final class HistoryEntrustLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final HistoryEntrustOrderFragment fragment;

    public HistoryEntrustLoadMoreListener(final HistoryEntrustOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        // The presenter is read at each request, so it must exist by the time the list asks for
        // more.
        this.fragment.presenter.loadPlanOrders(true);
    }
}
