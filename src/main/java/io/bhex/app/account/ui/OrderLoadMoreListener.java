/*
 * When the quick adapter reports that the list wants more items, it calls loadOrders(true) on the
 * margin orders fragment's presenter.
 */
package io.bhex.app.account.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.account.presenter.OrderPresenter;

public final class OrderLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final MarginEntrustOrdersFragment owner;

    @Override
    public final void onLoadMoreRequested() {
        this.owner.presenter.loadOrders(true);
    }

    public OrderLoadMoreListener(MarginEntrustOrdersFragment fragment) {
        super();
        this.owner = fragment;
    }
}
