/*
 * On click, turns the bound margin deal into an OrderBean and opens the order detail screen
 * through NavigationUtils.openOrderDetail, using the adapter's context. The id, symbol, token,
 * price, type, side and time fields are copied straight from the deal. The fill fields are derived
 * so that the single deal looks like a whole order.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

public final class MarginDealDetailClickListener implements View.OnClickListener {
    public final OrderDealDetailResponse.DealDetail orderDeal;
    public final MarginHistoryDealRecordFragment.HistoryDealRecordAdapter adapter;

    public MarginDealDetailClickListener(final MarginHistoryDealRecordFragment.HistoryDealRecordAdapter adapter, final OrderDealDetailResponse.DealDetail orderDeal) {
        this.orderDeal = orderDeal;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        MarginHistoryDealRecordFragment.HistoryDealRecordAdapter adapter = this.adapter;
        // a deal is opened as a fully filled order
        OrderBean bean = new OrderBean();
        OrderDealDetailResponse.DealDetail orderDeal = this.orderDeal;
        bean.setOrderId(orderDeal.getOrderId());
        bean.setAccountId(orderDeal.getAccountId());
        bean.setSymbolId(orderDeal.getSymbolId());
        bean.setSymbolName(orderDeal.getSymbolName());
        bean.setBaseTokenId(orderDeal.getBaseTokenId());
        bean.setBaseTokenName(orderDeal.getBaseTokenName());
        bean.setQuoteTokenId(orderDeal.getQuoteTokenId());
        bean.setQuoteTokenName(orderDeal.getQuoteTokenName());
        bean.setPrice(orderDeal.getPrice());
        bean.setType(orderDeal.getType());
        bean.setSide(orderDeal.getSide());
        bean.setTime(orderDeal.getTime());
        // Executed and original quantity are both the deal's quantity, so the detail screen sees
        // the order as fully filled with nothing left.
        bean.setExecutedQty(orderDeal.getQuantity());
        bean.setOrigQty(orderDeal.getQuantity());
        // A single deal has one price, so the average fill price is that price.
        bean.setAvgPrice(orderDeal.getPrice());
        bean.setStatus("FILLED");
        // The executed amount is price times quantity, turned into a string. For example, price
        // 2.5 and quantity 4 give an amount of 10.
        bean.setExecutedAmount(String.valueOf(AppUtils.multiply(orderDeal.getPrice(), orderDeal.getQuantity())));
        NavigationUtils.openOrderDetail(adapter.context, bean);
    }
}
