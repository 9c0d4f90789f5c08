/*
 * Holds the views and state used around an option holding (holdOrder), plus static helpers that
 * act on a helper instance. placeOptionOrder sends an order through OrderApi with a
 * ResponseHandler of kind 26 that receives the helper. refreshResult writes price times amount,
 * with the quote token name, into resultView, and readNumber turns a text field into a normalized
 * number string. The fields are public and filled in from outside. refreshResult needs activity,
 * priceView, limitAmountView, resultView and holdOrder set before it runs.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ie.exchange.R;

import app.request.OrderApi;
import androidx.core.content.ContextCompat;
import app.callback.ResponseHandler;
import app.di.DensityUtils;
import io.bhex.app.account.ui.QueryHolder;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import bean.OrderRequest;
import app.clicks.ShadowDrawable;
import util.StringUtils;
public final class OptionOrderHelper {

    public FragmentActivity activity;

    public View contentView;

    public Dialog dialog;

    public CoinPairBean coinPair;

    /**
     * Digit count used by callers; nothing in this class reads it.
     */
    public int precision;

    public int sideIndex;

    public TextView priceView;

    public TextView limitAmountView;

    public TextView balanceView;

    public TextView resultView;

    public OptionHoldOrderResponse.OptionHoldOrderBean holdOrder;

    public QueryHolder queryHolder;

    /**
     * Applies a shadow built from the values 2 dp, 2 dp, 0 and 1 dp in the dark10 colour, or its
     * night variant when night mode is on; activity must be set first because the colour is
     * resolved against it.
     */
    public final void setupInputLayout(View view) {
        ShadowDrawable.applyShadow(view, DensityUtils.dp2px(2.0F), ContextCompat.getColor(activity, AppUtils.isNightMode() ? R.color.dark10_night : R.color.dark10), DensityUtils.dp2px(2.0F), 0, DensityUtils.dp2px(1.0F));
    }

    public static void placeOptionOrder(OptionOrderHelper optionOrderHelper, boolean isBuyMode, boolean isLimitedPrice, String exchangeId, String symbol, String price, String amount) {
        OrderRequest request = new OrderRequest();
        request.exchangeId = exchangeId;
        request.symbol = symbol;
        request.isBuyMode = isBuyMode;
        request.isLimitedPrice = isLimitedPrice;
        request.price = price;
        request.amount = amount;
        // The helper itself is passed to the handler so the response can act on it.
        OrderApi.placeOrder(request, new ResponseHandler(26, optionOrderHelper));
    }

    public static void refreshResult(OptionOrderHelper helper) {
        String priceValue = readNumber(helper.priceView);
        String amountValue = readNumber(helper.limitAmountView);
        // A blank field on either side shows the placeholder text instead of a total, for example
        // price 2 with an empty amount.
        if (TextUtils.isEmpty(amountValue) || TextUtils.isEmpty(priceValue)) {
            helper.resultView.setText(helper.activity.getString(R.string.string_placeholder));
            return;
        }
        // The total is AppUtils.multiply of amount and price; with amount 3 and price 2.5,
        // resultView gets formatDisplay of that product, then a space, then
        // holdOrder.quoteTokenName.
        String totalAmount = String.valueOf(AppUtils.multiply(amountValue, priceValue));
        OptionHoldOrderResponse.OptionHoldOrderBean holdOrder = helper.holdOrder;
        RateManager.formatAmount(4, RateManager.convertAmount(holdOrder.quoteTokenId, totalAmount));
        StringUtils.appendAndSetText(new StringBuilder().append(AppUtils.formatDisplay(totalAmount)).append(" "), holdOrder.quoteTokenName, helper.resultView);
    }

    /**
     * A null view or empty text gives an empty string; any other text goes through
     * normalizeNumber, so callers only need to test for emptiness, as refreshResult does.
     */
    public static String readNumber(TextView textView) {
        if (textView == null) {
            return "";
        }
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return AppUtils.normalizeNumber(text);
    }

    /** The amount field of the market close page. */
    public TextView marketAmountView;

    /** Digits allowed in amounts (from the pair's base precision). */
    public int amountDigits;

    /** Told once a close order of the holding went through. */
    public io.bhex.app.account.ui.TradeDialog callback;
}
