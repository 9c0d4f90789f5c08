/*
 * Binds each futures balance-flow entry to a funding-fee row: token, time, contract name and a
 * signed amount. Any field that is missing or can't be read shows "--", except the token, which
 * falls back to USDT. The amount's colour comes from the raw change value.
 */
package io.bhex.app.account.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.bean.FuturesBalanceFlowResponse;

import java.util.ArrayList;

public class FuturesFundingFeeAdapter extends GlobalBaseQuickAdapter<FuturesBalanceFlowResponse.FuturesBalanceFlowBean, BaseViewHolder> {
    public FuturesFundingFeeAdapter(ArrayList dataList) {
        super(R.layout.item_futures_funding_fee, dataList);
    }

    @Override
    public final void convert(BaseViewHolder helper, FuturesBalanceFlowResponse.FuturesBalanceFlowBean item) {
        String token = item.getTokenName();
        // An empty token name is shown as USDT.
        helper.setText(R.id.tvToken, TextUtils.isEmpty(token) ? "USDT" : token);
        long time = 0L;
        // created holds epoch time as text. If it is empty or not a number, time stays 0 and the
        // row shows "--".
        if (!TextUtils.isEmpty(item.getCreated())) {
            try {
                time = Long.parseLong(item.getCreated());
            } catch (NumberFormatException e) {
                // an unparsable time is shown as "--"
            }
        }
        helper.setText(R.id.tvTime, time > 0 ? AppUtils.formatTime(time) : "--");

        String symbol = item.getSymbolDisplayName();
        helper.setText(R.id.tvContract, TextUtils.isEmpty(symbol) ? "--" : symbol);
        String amountStr = item.getChange();
        // Formats to 8 decimal places. An empty result is shown as "--" further down.
        String showAmount = AppUtils.formatDecimal(8, amountStr);
        // Any result without a minus sign gets a "+", zero included. A negative value keeps its
        // own "-".
        if (!TextUtils.isEmpty(showAmount) && !showAmount.contains("-")) {
            showAmount = "+" + showAmount;
        }
        helper.setText(R.id.tvAmount, TextUtils.isEmpty(showAmount) ? "--" : showAmount);
        // The colour is chosen from the unformatted change string, not from the text shown.
        helper.setTextColor(R.id.tvAmount, AppUtils.getChangeColor(mContext, amountStr));
    }
}
