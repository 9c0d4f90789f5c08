/*
 * Handles child-view clicks in the plan orders list. Only btnCancelOrder acts: it casts the
 * clicked item to PlanOrderBean and calls PlanOrderApi.queryPlanOrderDetail with the asset wallet
 * account type and that order's id. The reply goes to a PlanOrderCallback in mode 3, bound to the
 * fragment's presenter.
 */
package io.bhex.app.account.ui;

import com.ie.exchange.R;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.request.PlanOrderApi;

import io.bhex.app.account.presenter.OpenOrderPresenter;
import io.bhex.app.account.presenter.PlanOrderCallback;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;

public final class PlanOrderCancelClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EntrustOrdersFragment fragment;

    public PlanOrderCancelClickListener(EntrustOrdersFragment entrustOrdersFragment) {
        this.fragment = entrustOrdersFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        EntrustOrdersFragment entrustOrdersFragment = this.fragment;
        if (view.getId() == R.id.btnCancelOrder) {
            // An item of any other class in the list makes this cast throw.
            OrderBean orderBean = (PlanOrderBean) baseQuickAdapter.getData().get(i);
            OpenOrderPresenter openOrderPresenter = entrustOrdersFragment.presenter;
            String orderId = orderBean.getOrderId();
            PlanOrderApi.queryPlanOrderDetail(ACCOUNT_TYPE.ASSET_WALLET.getType(), orderId, new PlanOrderCallback(openOrderPresenter, 3));
        }
    }
}
