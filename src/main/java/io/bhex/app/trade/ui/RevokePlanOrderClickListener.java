/*
 * Handles child clicks in the margin plan-order list. A click on a row's cancel button takes that
 * row's order id and queries the plan-order detail for the margin account type. The result goes to
 * a PlanOrdersObserver with tag 8 on the fragment's presenter.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.trade.presenter.PlanOrdersObserver;
import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import app.request.PlanOrderApi;

public final class RevokePlanOrderClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final MarginTradeFragment owner;

    public RevokePlanOrderClickListener(final MarginTradeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemChildClick(final BaseQuickAdapter baseQuickAdapter,final View view,final int n) {
        // Clicks on other child views are ignored, and a position at or past the end of the
        // current data is skipped.
        if (view.getId() == R.id.btnCancelOrder && baseQuickAdapter.getData() != null && n < baseQuickAdapter.getData().size()) {
            // The row data are cast to PlanOrderBean, so the adapter must hold plan orders.
            final OrderBean orderBean = (PlanOrderBean) baseQuickAdapter.getData().get(n);
            final MarginTradePresenter orderPresenter = this.owner.presenter;
            final String orderId = orderBean.getOrderId();
            PlanOrderApi.queryPlanOrderDetail(ACCOUNT_TYPE.ASSET_MARGIN.getType(),orderId,new PlanOrdersObserver(orderPresenter,8));
        }
    }
}
