/*
 * On click, builds an OrderBean from the bound deal and starts OrderDetailActivity with an
 * explicit intent from the adapter's context. Most fields are copied from the deal unchanged.
 * Quantity, average price, status and amount are set so the deal appears as a fully filled order.
 */
package io.bhex.app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

public final class OrderDetailClickListener implements View.OnClickListener {
    public final HistoryDealRecordFragment.HistoryDealRecordAdapter adapter;
    public final OrderDealDetailResponse.DealDetail orderDeal;

    public OrderDetailClickListener(final HistoryDealRecordFragment.HistoryDealRecordAdapter adapter, final OrderDealDetailResponse.DealDetail orderDeal) {
        this.adapter = adapter;
        this.orderDeal = orderDeal;
    }

    @Override
    public final void onClick(final View view) {
        HistoryDealRecordFragment.HistoryDealRecordAdapter adapter = this.adapter;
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
        // Using the deal's quantity for both the executed and the original amount leaves nothing
        // unfilled on the detail screen.
        bean.setExecutedQty(orderDeal.getQuantity());
        bean.setOrigQty(orderDeal.getQuantity());
        // With only one deal, the average fill price equals the deal price.
        bean.setAvgPrice(orderDeal.getPrice());
        bean.setStatus("FILLED");
        // For example, price 2.5 and quantity 4 give an executed amount of 10, stored as a string.
        bean.setExecutedAmount(String.valueOf(AppUtils.multiply(orderDeal.getPrice(), orderDeal.getQuantity())));
        Context context = adapter.context;
        Intent intent = new Intent();
        // The bean travels under the extra key "order". putExtra accepts it only as a Serializable
        // or Parcelable, so OrderBean must stay one of these.
        intent.putExtra("order", bean);
        intent.setClass(context, OrderDetailActivity.class);
        // Started from the adapter's context. If that context is not an activity, Android needs a
        // new-task flag, which this intent does not set.
        context.startActivity(intent);
    }
}
