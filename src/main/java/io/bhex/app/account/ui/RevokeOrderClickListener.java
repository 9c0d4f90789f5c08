/*
 * Handles child-view clicks in the current option orders list. Only a tap on the revoke_order view
 * reacts: it reads the order at the tapped position and queries its detail through OrderApi. A
 * ResultCallback of type 10 bound to the fragment's presenter receives the result, so the revoke
 * flow continues in the presenter.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.request.OrderApi;
import io.bhex.app.account.presenter.CurrentOptionOrderPresenter;
import io.bhex.app.account.presenter.ResultCallback;
import io.bhex.sdk.trade.bean.OrderBean;

public final class RevokeOrderClickListener implements BaseQuickAdapter.OnItemChildClickListener
{
    public final CurrentOptionEntrustOrderFragment fragment;

    public RevokeOrderClickListener(final CurrentOptionEntrustOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        if (view.getId() == R.id.revoke_order) {
            // The position n indexes the adapter's data list directly, so the data must still
            // match the rows on screen.
            final OrderBean orderBean = (OrderBean) baseQuickAdapter.getData().get(n);
            final CurrentOptionOrderPresenter presenter = this.fragment.presenter;
            final String orderId = orderBean.getOrderId();
            OrderApi.queryOrderDetail(orderId, new ResultCallback(10, presenter));
        }
    }
}
