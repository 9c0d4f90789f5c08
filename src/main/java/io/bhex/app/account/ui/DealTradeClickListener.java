/*
 * Passes the trade id of the deal this row was bound to, together with the owning
 * OrderDealDetailAdapter's context, to AppUtils.copyText when clicked.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

public final class DealTradeClickListener implements View.OnClickListener {
    public final OrderDealDetailAdapter owner;
    /**
     * Captured when the listener is created, so a click always acts on that row's deal even after
     * other rows bind.
     */
    public final OrderDealDetailResponse.DealDetail orderDeal;

    public DealTradeClickListener(final OrderDealDetailAdapter owner, final OrderDealDetailResponse.DealDetail orderDeal) {
        this.owner = owner;
        this.orderDeal = orderDeal;
    }

    @Override
    public final void onClick(final View view) {
        AppUtils.copyText(OrderDealDetailAdapter.contextOf(this.owner), this.orderDeal.getTradeId(), false, 0);
    }
}
