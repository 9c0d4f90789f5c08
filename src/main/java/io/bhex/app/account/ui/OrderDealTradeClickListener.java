/*
 * Copies a deal's trade id to the clipboard when its view is tapped, using the context taken from
 * the owning `SpotDealDetailAdapter`.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

public final class OrderDealTradeClickListener implements View.OnClickListener {
    public final SpotDealDetailAdapter holder;

    public final OrderDealDetailResponse.DealDetail order;

    public OrderDealTradeClickListener(SpotDealDetailAdapter holder, OrderDealDetailResponse.DealDetail order) {
        this.holder = holder;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // The copy call passes `false` and `0` as its last two arguments.
        AppUtils.copyText(SpotDealDetailAdapter.contextOf(this.holder),
                this.order.getTradeId(), false, 0);
    }
}
