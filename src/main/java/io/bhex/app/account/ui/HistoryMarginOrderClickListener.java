/*
 * Opens the detail page for one order in a margin history list, using the adapter's activity as
 * the context; each listener holds the single order it was built with.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.bean.OrderBean;

public final class HistoryMarginOrderClickListener implements View.OnClickListener {
    public final HistoryMarginOrderFragment.HistoryEntrustAdapter adapter;
    public final OrderBean order;

    @Override
    public final void onClick(View v) {
        NavigationUtils.openOrderDetail(this.adapter.activity, this.order);
    }

    public HistoryMarginOrderClickListener(HistoryMarginOrderFragment.HistoryEntrustAdapter adapter, OrderBean order) {
        super();
        this.adapter = adapter;
        this.order = order;
    }
}
