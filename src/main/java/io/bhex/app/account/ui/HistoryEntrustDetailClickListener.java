/*
 * Opens OrderDetailActivity for the order in the history list row that was clicked. The activity
 * is started from the adapter's context.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.bhex.sdk.trade.bean.OrderBean;

public final class HistoryEntrustDetailClickListener implements View.OnClickListener {
    public final HistoryEntrustOrderFragment.HistoryEntrustAdapter adapter;
    public final OrderBean order;

    public HistoryEntrustDetailClickListener(HistoryEntrustOrderFragment.HistoryEntrustAdapter historyEntrustAdapter, OrderBean orderBean) {
        this.adapter = historyEntrustAdapter;
        this.order = orderBean;
    }

    @Override
    public final void onClick(View view) {
        HistoryEntrustOrderFragment.HistoryEntrustAdapter historyEntrustAdapter = this.adapter;
        OrderBean orderBean = this.order;
        Context context = historyEntrustAdapter.context;
        Intent intent = new Intent();
        // The order goes under the key "order". OrderBean must be Serializable or Parcelable for
        // this putExtra overload.
        intent.putExtra("order", orderBean);
        intent.setClass(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }
}
