/*
 * Opens OptionOrderDetailActivity for the option history order in the clicked row. The OrderBean
 * is passed as the "order" extra, and the activity is started from the adapter's context.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.bhex.sdk.trade.bean.OrderBean;

public final class OptionHistoryOrderDetailClickListener implements View.OnClickListener {
    public final OptionHistoryOrderFragment.OptionHistoryOrderAdapter adapter;
    public final OrderBean order;

    public OptionHistoryOrderDetailClickListener(OptionHistoryOrderFragment.OptionHistoryOrderAdapter optionHistoryOrderAdapter, OrderBean orderBean) {
        this.adapter = optionHistoryOrderAdapter;
        this.order = orderBean;
    }

    @Override
    public final void onClick(View view) {
        OptionHistoryOrderFragment.OptionHistoryOrderAdapter optionHistoryOrderAdapter = this.adapter;
        OrderBean orderBean = this.order;
        Context context = optionHistoryOrderAdapter.context;
        Intent intent = new Intent();
        intent.putExtra("order", orderBean);
        intent.setClass(context, OptionOrderDetailActivity.class);
        context.startActivity(intent);
    }
}
