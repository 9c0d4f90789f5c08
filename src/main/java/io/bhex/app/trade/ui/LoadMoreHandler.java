/*
 * Load-more listener for the margin trade list. When the adapter asks for more, it calls
 * loadPlanOrders(true) on the fragment's presenter, which must already exist.
 */
package io.bhex.app.trade.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.trade.presenter.MarginTradePresenter;

public final class LoadMoreHandler implements BaseQuickAdapter.RequestLoadMoreListener
{
    public final MarginTradeFragment owner;

    public LoadMoreHandler(final MarginTradeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMoreRequested() {
        this.owner.presenter.loadPlanOrders(true);
    }
}
