package io.bhex.app.account.ui;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import util.StringUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;

import java.util.List;

/**
 * Fills one row of the option order detail list from a deal record. It shows the time, price,
 * quantity, value, fee and position, with each number scaled to a precision looked up in
 * `DataManager`.
 */
public final class OptionOrderDetailAdapter extends GlobalBaseQuickAdapter {
    public final OptionOrderDetailActivity activity;

    public OptionOrderDetailAdapter(OptionOrderDetailActivity activity, List orderDealList) {
        super(R.layout.item_option_order_detail_layout, orderDealList);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        OrderDealDetailResponse.DealDetail order = (OrderDealDetailResponse.DealDetail) item;
        // The deal time arrives as a string and is parsed as a long before it is formatted.
        helper.setText(R.id.detail_order_deal_time, AppUtils.formatTime(Long.valueOf(order.getTime()), "HH:mm:ss yyyy/MM/dd"));
        // Precision keys are the symbol id concatenated with a token id: the quote token for price
        // and value, the base token for quantity.
        int priceDecimal = DataManager.getInstance().getPrecision(order.getSymbolId() + order.getQuoteTokenId());
        int quantityDecimal = DataManager.getInstance().getPrecision(order.getSymbolId() + order.getBaseTokenId());
        int fillDecimal = DataManager.getInstance().getPrecision(order.getSymbolId() + order.getQuoteTokenId());
        // 平均成交价
        StringBuilder builder = StringUtils.setTextAndNewBuilder(R.id.detail_order_deal_price, helper,
                AppUtils.displayNumber(AppUtils.scaleNumber(priceDecimal, order.getPrice())) + " " +
                        order.getQuoteTokenName())
                .append(AppUtils.displayNumber(AppUtils.scaleNumber(quantityDecimal, order.getQuantity())))
                .append(" ");
        // The builder returned by `setTextAndNewBuilder` already holds the scaled quantity and a
        // space; the option unit is appended to it and the result goes to the amount field.
        helper.setText(R.id.detail_order_deal_amount,
                builder.append(activity.getString(R.string.string_option_unit)).toString());
        // 成交金额
        helper.setText(R.id.detail_order_deal_money, AppUtils.displayNumber(AppUtils.scaleNumber(fillDecimal,
               String.valueOf( AppUtils.multiply(order.getQuantity(),order.getPrice())))) + " " +
                order.getQuoteTokenName());
        // 手续费
        if (!TextUtils.isEmpty(order.getFee())) {
            // Only a fee that parses as a positive double is shown with its own token name and a
            // scale of 8. A fee of zero or below, or an empty fee, shows "0" with the quote token
            // name.
            if (Double.valueOf(order.getFee()) > 0) {
                helper.setText(R.id.detail_order_fee, AppUtils.displayNumber(AppUtils.scaleNumber(8, order.getFee())) + " " + order.getFeeTokenName());
            } else {
                helper.setText(R.id.detail_order_fee, "0" + order.getQuoteTokenName());
            }
        } else {
            helper.setText(R.id.detail_order_fee, "0" + order.getQuoteTokenName());
        }

        // The position field shows the same scaled quantity as the amount field, followed by the
        // option unit.
        helper.setText(R.id.detail_order_position, AppUtils.displayNumber(AppUtils.scaleNumber(quantityDecimal, order.getQuantity())) + " "
                + activity.getString(R.string.string_option_unit));
    }
}
