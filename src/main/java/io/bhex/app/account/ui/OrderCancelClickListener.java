/*
 * Handles child-view clicks in the open orders list. Only the btnCancelOrder button acts: it reads
 * the OrderBean at the clicked position and calls PlanOrderApi.queryOrder with that order's id.
 * The reply goes to a PlanOrderCallback in mode 1, bound to the fragment's presenter.
 */
package io.bhex.app.account.ui;

import com.ie.exchange.R;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.request.PlanOrderApi;

import io.bhex.app.account.presenter.OpenOrderPresenter;
import io.bhex.app.account.presenter.PlanOrderCallback;
import io.bhex.sdk.trade.bean.OrderBean;

public final class OrderCancelClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EntrustOrdersFragment fragment;

    public OrderCancelClickListener(EntrustOrdersFragment entrustOrdersFragment) {
        this.fragment = entrustOrdersFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        EntrustOrdersFragment entrustOrdersFragment = this.fragment;
        if (view.getId() == R.id.btnCancelOrder) {
            // The position indexes the adapter's data list, which must hold OrderBean items.
            OrderBean orderBean = (OrderBean) baseQuickAdapter.getData().get(i);
            OpenOrderPresenter openOrderPresenter = entrustOrdersFragment.presenter;
            String orderId = orderBean.getOrderId();
            PlanOrderApi.queryOrder(orderId, new PlanOrderCallback(openOrderPresenter, 1));
        }
    }
}
