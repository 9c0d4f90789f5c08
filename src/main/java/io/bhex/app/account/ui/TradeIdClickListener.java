/*
 * Click handler on a deal record's trade id that opens the trade detail for that deal through
 * AppUtils, using the adapter's activity.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

public final class TradeIdClickListener implements View.OnClickListener {

    public final HistoryDealRecordFragment.HistoryDealRecordAdapter adapter;
    public final OrderDealDetailResponse.DealDetail detail;

    public TradeIdClickListener(HistoryDealRecordFragment.HistoryDealRecordAdapter adapter, OrderDealDetailResponse.DealDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        // The false and 0 are passed unchanged; only the trade id differs per row.
        AppUtils.openTradeDetail(adapter.activity, detail.getTradeId(), false, 0);
    }
}
