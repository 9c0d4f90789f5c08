/*
 * When the list adapter requests more rows, this calls the host presenter's loadPlanOrders(true).
 * It loads plan orders whichever order tab is showing.
 */
package io.bhex.app.trade.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class OrderListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CoinTradeFragment host;

    public OrderListLoadMoreListener(CoinTradeFragment host) {
        this.host = host;
    }

    @Override
    public void onLoadMoreRequested() {
        host.presenter.loadPlanOrders(true);
    }
}
