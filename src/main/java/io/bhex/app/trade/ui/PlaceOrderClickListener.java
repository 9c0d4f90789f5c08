/*
 * Validates the close-order form held by OptionOrderHelper and, when every check passes, places
 * the order through placeOptionOrder. The checks run in a fixed order: price present and positive,
 * quantity present and positive, quantity within the available position, pair present, then the
 * pair's minimum price, quantity and trade amount. The first failed check shows a toast and stops.
 * The variable named amount holds the price and the one named price holds the quantity.
 */
package io.bhex.app.trade.ui;

import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import app.network.ToastUtils;
import io.bhex.app.utils.AppUtils;

public final class PlaceOrderClickListener implements View.OnClickListener {
    public final OptionOrderHelper owner;

    public PlaceOrderClickListener(OptionOrderHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String text = OptionOrderHelper.readNumber(owner.priceView);
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.string_prompt_input_price));
            return;
        }
        double amount = Double.valueOf(text);
        if (amount <= 0) {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.string_prompt_input_price));
            return;
        }

        String number = OptionOrderHelper.readNumber(owner.limitAmountView);
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.string_prompt_input_amount));
            return;
        }
        double price = Double.valueOf(number);
        if (price <= 0) {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.string_prompt_input_amount));
            return;
        }
        // The available position is compared as an absolute value, so a position of "-5" still
        // allows a quantity of up to 5.
        if (price > Math.abs(Double.valueOf(owner.holdOrder.availPosition))) {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.string_option_over_amount));
            return;
        }

        if (owner.coinPair == null)
            return;

        String minTradeQuantity = owner.coinPair.getMinTradeQuantity();
        String minTradeAmount = owner.coinPair.getMinTradeAmount();
        String minPricePrecision = owner.coinPair.getMinPricePrecision();
        // Each minimum check is skipped when the pair leaves that minimum empty; a price below the
        // minimum price gets a toast naming it and the quote token.
        if (!TextUtils.isEmpty(minPricePrecision) && AppUtils.compareDecimal(text, minPricePrecision) < 0) {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.string_min_trade_price, minPricePrecision) + owner.coinPair.getQuoteTokenName());
            return;
        }
        if (!TextUtils.isEmpty(minTradeQuantity) && AppUtils.compareDecimal(number, minTradeQuantity) < 0) {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.string_min_trade_quantity, minTradeQuantity) + owner.activity.getString(R.string.string_option_unit));
            return;
        }
        // Order value is price times quantity: price 0.5 and quantity 3 give 1.5, rejected when
        // minTradeAmount is 2.
        if (!TextUtils.isEmpty(minTradeAmount) && AppUtils.compareDecimal(String.valueOf(AppUtils.multiplyDecimal(text, number)), minTradeAmount) < 0) {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.string_min_trade_amount, minTradeAmount) + owner.coinPair.getQuoteTokenName());
            return;
        }

        // A held position text beginning with "-" sets the first flag; the price and quantity go
        // on as the raw texts read above.
        OptionOrderHelper.placeOptionOrder(owner, owner.holdOrder.position.startsWith("-"), true, owner.coinPair.getExchangeId(), owner.coinPair.getSymbolId(),
                text, number);
    }
}
