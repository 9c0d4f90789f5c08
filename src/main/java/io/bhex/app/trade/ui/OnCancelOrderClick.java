/*
 * Handles item clicks in the open-orders list of CoinTradeFragment. When the cancel button of a
 * row is tapped, that row's order id goes to PlanOrderApi.queryOrder, and an OpenOrdersObserver
 * with code 3 on the fragment's presenter receives the result.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import app.request.PlanOrderApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.trade.presenter.OpenOrdersObserver;
import io.bhex.app.trade.presenter.TradeOrderPresenter;
import io.bhex.sdk.trade.bean.OrderBean;

public final class OnCancelOrderClick implements BaseQuickAdapter.OnItemChildClickListener {

    public final CoinTradeFragment fragment;

    public OnCancelOrderClick(CoinTradeFragment coinTradeFragment) {
        this.fragment = coinTradeFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Other child views are ignored. The data must be present and the position below its size,
        // so a position from an old adapter state cannot read past the end.
        if (view.getId() == R.id.btnCancelOrder && baseQuickAdapter.getData() != null && i < baseQuickAdapter.getData().size()) {
            OrderBean orderBean = (OrderBean) baseQuickAdapter.getData().get(i);
            TradeOrderPresenter tradeOrderPresenter = this.fragment.presenter;
            String orderId = orderBean.getOrderId();
            // The presenter is wrapped in the observer, so the presenter handles the reply and the
            // listener keeps no state.
            PlanOrderApi.queryOrder(orderId, new OpenOrdersObserver(tradeOrderPresenter, 3));
        }
    }
}
