/*
 * Click handler that checks the amount typed into an option order panel and, if it passes, places
 * an order for the held position. The checks run in a fixed order: empty, non-positive, larger
 * than the available position, then below the pair's minimum quantity. The first check that fails
 * shows a toast and stops.
 */
package io.bhex.app.trade.ui;

import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import app.network.ToastUtils;

public final class OrderAmountClickListener implements View.OnClickListener {
    public final OptionOrderHelper panel;

    public OrderAmountClickListener(OptionOrderHelper panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View it) {
        String amount = OptionOrderHelper.readNumber(panel.marketAmountView);
        // Empty is tested first because Double.valueOf would throw on an empty string.
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(panel.activity, panel.activity.getString(R.string.string_prompt_input_amount));
        } else if (Double.valueOf(amount) <= 0.0) {
            ToastUtils.show(panel.activity, panel.activity.getString(R.string.string_prompt_input_amount));
        } else if (Double.valueOf(amount) > Math.abs(Double.valueOf(panel.holdOrder.availPosition))) {
            ToastUtils.show(panel.activity, panel.activity.getString(R.string.string_option_over_amount));
        } else {
            CoinPairBean coinPair = panel.coinPair;
            // With no coin pair loaded, nothing happens, not even a toast.
            if (coinPair != null) {
                String minTradeQuantity = coinPair.getMinTradeQuantity();
                if (!TextUtils.isEmpty(minTradeQuantity)) {
                    if (AppUtils.compare(amount, minTradeQuantity) < 0.0) {
                        ToastUtils.show(panel.activity, panel.activity.getString(R.string.string_min_trade_quantity, minTradeQuantity)
                                + panel.activity.getString(R.string.string_option_unit));
                        return;
                    }
                }

                // A position starting with "-" is a short position
                OptionOrderHelper.placeOptionOrder(this.panel, panel.holdOrder.position.startsWith("-"), false, panel.coinPair.getExchangeId(), panel.coinPair.getSymbolId(), "", amount);
            }
        }
    }
}
