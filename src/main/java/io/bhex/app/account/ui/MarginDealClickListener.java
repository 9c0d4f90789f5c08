/*
 * Passes the trade id of the bound deal, with the margin deal adapter's context, to
 * AppUtils.copyText when clicked. It works like DealTradeClickListener but reads the context from
 * the adapter's context field.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

public final class MarginDealClickListener implements View.OnClickListener {
    public final MarginHistoryDealRecordFragment.HistoryDealRecordAdapter adapter;
    public final OrderDealDetailResponse.DealDetail orderDeal;

    public MarginDealClickListener(final MarginHistoryDealRecordFragment.HistoryDealRecordAdapter adapter, final OrderDealDetailResponse.DealDetail orderDeal) {
        this.adapter = adapter;
        this.orderDeal = orderDeal;
    }

    @Override
    public final void onClick(final View view) {
        // The deal is the one captured when this row was bound, not whichever row is current when
        // the click arrives.
        AppUtils.copyText(this.adapter.context, this.orderDeal.getTradeId(), false, 0);
    }
}
