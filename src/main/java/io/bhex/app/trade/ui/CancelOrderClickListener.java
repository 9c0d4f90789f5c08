/*
 * Reacts to taps inside an open-order list row. Only the cancel button is handled: it reads the
 * tapped row as a plan order and queries that order's plan-order detail for the wallet account
 * type. The reply goes to an OpenOrdersObserver bound to the fragment's TradeOrderPresenter.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.request.PlanOrderApi;
import io.bhex.app.trade.presenter.OpenOrdersObserver;
import io.bhex.app.trade.presenter.TradeOrderPresenter;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;

public final class CancelOrderClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final CoinTradeFragment presenter;

    public CancelOrderClickListener(final CoinTradeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int position) {
        if (view.getId() == R.id.btnCancelOrder) {
            // The adapter's data must hold a PlanOrderBean at this position; any other item type
            // fails the cast with a ClassCastException.
            final OrderBean orderBeanWithRiskRate = (PlanOrderBean) baseQuickAdapter.getData().get(position);
            final TradeOrderPresenter orderPresenter = presenter.presenter;
            final String orderId = orderBeanWithRiskRate.getOrderId();
            final int accountType = ACCOUNT_TYPE.ASSET_WALLET.getType();
            PlanOrderApi.queryPlanOrderDetail(accountType, orderId, new OpenOrdersObserver(orderPresenter, 5));
        }
    }
}
