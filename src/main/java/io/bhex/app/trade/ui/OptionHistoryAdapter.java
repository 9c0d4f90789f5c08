/*
 * Binds option settlement records to rows of item_history_option_delivery_layout. Each row shows
 * the name, settlement time, strike price, settlement price and volume with their labels. Every
 * row opens its option through OptionSymbolClickListener. The activity supplies the label strings
 * and is passed to that listener.
 */
package io.bhex.app.trade.ui;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.bean.OptionHistoryResponse;

import util.StringUtils;
import java.util.List;

public final class OptionHistoryAdapter extends GlobalBaseQuickAdapter {
    public final HistoryOptionDeliveryActivity activity;

    public OptionHistoryAdapter(HistoryOptionDeliveryActivity historyOptionDeliveryActivity, List records) {
        super(R.layout.item_history_option_delivery_layout, records);
        activity = historyOptionDeliveryActivity;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Items must be SettlementRecord. settlementTime must be a decimal string, since
        // Long.valueOf throws NumberFormatException otherwise.
        OptionHistoryResponse.SettlementRecord option = (OptionHistoryResponse.SettlementRecord) item;
        holder.setText(R.id.option_name, option.symbolFullName);
        holder.setText(R.id.option_time, AppUtils.formatTime(Long.valueOf(option.settlementTime).longValue(), "HH:mm:ss yyyy/MM/dd"));
        // Each StringUtils.setTextAndBuild call takes a title view id, the holder and a label
        // ending in a colon. It returns a StringBuilder; the value and token name are appended to
        // it, and the result goes to another view.
        StringBuilder append = StringUtils.setTextAndBuild(R.id.option_time_title, holder, activity.getString(R.string.string_option_time) + ":").append(AppUtils.formatNumber(option.strikePrice));
        append.append(option.quoteTokenName);
        holder.setText(R.id.option_price, append.toString());
        Context context = activity;
        holder.setText(R.id.option_delivery_price, StringUtils.setTextAndBuild(R.id.option_price_title, holder, context.getString(R.string.string_option_price) + ":").append(AppUtils.formatNumber(option.settlementPrice)).append(option.quoteTokenName).toString());
        // In this nested call, the inner call takes the delivery price title and its label and
        // builds the volume text with the unit string. That text goes to setTextAndBuild for
        // option_vol, whose builder gets the vol label and a colon for option_vol_title.
        StringBuilder append2 = StringUtils.setTextAndBuild(R.id.option_vol, holder, StringUtils.setTextAndBuild(R.id.option_delivery_price_title, holder, context.getString(R.string.string_option_delivery_price) + ":").append(AppUtils.formatNumber(option.volume)).append(context.getString(R.string.string_option_unit)).toString()).append(context.getString(R.string.string_option_vol)).append(":");
        holder.setText(R.id.option_vol_title, append2.toString());
        holder.getConvertView().setOnClickListener(new OptionSymbolClickListener(this, option));
    }
}
