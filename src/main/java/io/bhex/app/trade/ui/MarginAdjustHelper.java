/*
 * Holds the state behind a dialog that adds margin to, or removes margin from, one futures
 * position: the bound views, the current mode, and a limit for each mode. refreshViews sets the
 * increase limit to the available amount and the reduce limit to the margin minus the minimum
 * margin. It then calls updateMarginLabels, which calls updateAmountLabel, which calls
 * updateButtonStates, so that one call redraws the labels and the buttons. Amount strings go
 * through parseDecimal and formatAmount, and updateLiquidationPrice shows a price preview for an
 * entered amount, built from the position and its risk limit.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import futures.FuturesPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;
import io.bhex.sdk.quote.bean.RiskLimitBean;
import io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import app.chars.AppHelper;
import util.StringUtils;
import app.network.ToastUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class MarginAdjustHelper {
    public CoinPairBean coinPair;
    public View contentView;
    public final Context context;
    public Dialog dialog;
    public EditText amountInput;
    /**
     * Upper limit for an entered amount in increase mode; empty means there is no limit to show.
     */
    public String increaseAmount = "";
    public final CompleteCallback completeCallback;
    public TextView marginActionText;
    public TextView marginPointText;
    public TextView maxMarginPointText;
    public TextView positiveButton;
    public TextView maxButton;
    public TextView availableText;
    public final FuturesPositionOrder position;
    public final FuturesPresenter presenter;
    public RiskLimitBean riskLimit;
    /**
     * Number of decimals formatAmount keeps, cutting off the rest.
     */
    public int scale;
    public boolean submitting;
    public TextView text_up_value;
    public TextView text_value;

    /**
     * Sets the two texts for the current mode, then refreshes the amount label and, through it,
     * the button states.
     */
    public static void updateMarginLabels(MarginAdjustHelper helper) {
        if (helper.increaseMode) {
            helper.marginPointText.setText(helper.context.getString(R.string.string_max_increase_margin_point));
            helper.marginActionText.setText(helper.context.getString(R.string.string_increase_margin));
        } else {
            helper.marginPointText.setText(helper.context.getString(R.string.string_max_reduce_margin_point));
            helper.marginActionText.setText(helper.context.getString(R.string.string_recrease_margin));
        }
        helper.updateAmountLabel();
    }

    /**
     * True by default; it selects which limit, labels and amount sign the other methods use.
     */
    public boolean increaseMode = true;
    /**
     * Upper limit for an entered amount in reduce mode.
     */
    public String reduceAmount = "";
    public TextView priceText;

    public MarginAdjustHelper(Context context, FuturesPositionOrder futuresPositionOrder, FuturesPresenter futuresPresenter, CompleteCallback completeCallback) {
        this.context = context;
        this.position = futuresPositionOrder;
        this.presenter = futuresPresenter;
        this.completeCallback = completeCallback;
    }

    // Shows in priceText the position price that results from changing the margin by the given amount.
    public final void updateLiquidationPrice(String str) {
        String str3 = "";
        // If the input is empty or the position or risk limit is missing, the preview is cleared.
        if (!TextUtils.isEmpty(str) && this.position != null && this.riskLimit != null) {
            String amount;
            if (this.increaseMode) {
                amount = str;
            } else {
                // In reduce mode the amount enters the formulas as a negative number.
                amount = StringUtils.concat("-", str);
            }
            RiskLimitBean riskLimitBean = this.riskLimit;
            FuturesPositionOrder futuresPositionOrder = this.position;
            String symbolId = futuresPositionOrder.getSymbolId();
            String margin = futuresPositionOrder.getMargin();
            String maintainMargin = riskLimitBean.getMaintainMargin();
            String total = futuresPositionOrder.getTotal();
            CoinPairBean coinPairBean = DataManager.getInstance().getCoinPair(symbolId);
            if (coinPairBean == null) {
                // With no coin pair only a toast is shown, and the preview ends up set from an
                // empty string.
                ToastUtils.show(this.context.getString(R.string.string_data_exception));
            } else {
                boolean isReverse = coinPairBean.isReverse();
                String unit = AppUtils.getSymbolUnit(coinPairBean.getSymbolId());
                int digits = DataManager.getInstance().getPrecision(coinPairBean.getSymbolId() + coinPairBean.getQuoteTokenId());
                FuturensBaseToken futuresBaseToken = coinPairBean.baseTokenFutures;
                if (futuresBaseToken != null) {
                    String contractMultiplier = futuresBaseToken.getContractMultiplier();
                    String positionValue;
                    // For reverse contracts the average price first goes through a decimal
                    // division by 1.0. In both branches the value is price × contract multiplier ×
                    // total.
                    if (isReverse) {
                        positionValue = "" + AppHelper.multiplyDecimal("" + AppHelper.multiplyDecimal("" + AppHelper.divideDecimal(futuresPositionOrder.getAvgPrice(), "1.0"), contractMultiplier), total);
                    } else {
                        positionValue = "" + AppHelper.multiplyDecimal("" + AppHelper.multiplyDecimal(futuresPositionOrder.getAvgPrice(), contractMultiplier), total);
                    }
                    String isLong = futuresPositionOrder.getIsLong();
                    double price;
                    // "1" marks a long and "0" a short. Any other value gives 0.
                    if (isLong.equals("1")) {
                        if (isReverse) {
                            String divisor = "" + AppHelper.multiplyDecimal("" + AppHelper.multiplyDecimal("" + AppHelper.addDecimal("1", maintainMargin), contractMultiplier), total);
                            // Reverse long: (value + margin + amount) / ((1 + maintain margin) ×
                            // multiplier × total).
                            price = AppHelper.divideDecimal("" + AppHelper.addDecimal("" + AppHelper.addDecimal(positionValue, margin), amount), divisor);
                        } else {
                            String divisor = "" + AppHelper.subtractDecimal("" + AppHelper.subtractDecimal(positionValue, margin), amount);
                            // Linear long: ((1 − maintain margin) × multiplier × total) / (value −
                            // margin − amount).
                            price = AppHelper.divideDecimal("" + AppHelper.multiplyDecimal("" + AppHelper.multiplyDecimal("" + AppHelper.subtractDecimal("1", maintainMargin), contractMultiplier), total), divisor);
                        }
                    } else if (isLong.equals("0")) {
                        if (isReverse) {
                            String divisor = "" + AppHelper.multiplyDecimal("" + AppHelper.multiplyDecimal("" + AppHelper.subtractDecimal("1", maintainMargin), contractMultiplier), total);
                            // Reverse short: (value − margin − amount) / ((1 − maintain margin) ×
                            // multiplier × total).
                            price = AppHelper.divideDecimal("" + AppHelper.subtractDecimal("" + AppHelper.subtractDecimal(positionValue, margin), amount), divisor);
                        } else {
                            String divisor = "" + AppHelper.addDecimal("" + AppHelper.addDecimal(positionValue, margin), amount);
                            // Linear short: ((1 + maintain margin) × multiplier × total) / (value
                            // + margin + amount).
                            price = AppHelper.divideDecimal("" + AppHelper.multiplyDecimal("" + AppHelper.multiplyDecimal("" + AppHelper.addDecimal("1", maintainMargin), contractMultiplier), total), divisor);
                        }
                    } else {
                        price = 0.0;
                    }
                    // A negative result is shown as "0" with the unit.
                    if (price >= 0.0) {
                        str3 = AppUtils.formatNumber(price, digits) + " " + unit;
                    } else {
                        str3 = StringUtils.concat("0 ", unit);
                    }
                } else {
                    str3 = StringUtils.concat("0 ", unit);
                }
            }
            this.priceText.setText(AppUtils.formatDisplay(str3));
            return;
        }
        this.priceText.setText("");
    }

    public final String currentAmount() {
        // Returns the limit for the active mode.
        return this.increaseMode ? this.increaseAmount : this.reduceAmount;
    }

    /**
     * Returns "" for empty, unparsable or negative input. Otherwise it truncates to scale. With
     * scale 4, "1.23456" becomes "1.2345" and "2.5000" becomes "2.5". "0.00001" truncates to zero
     * and becomes "0", not "0E-4" or "0.0000".
     */
    public final String formatAmount(String str) {
        BigDecimal parseDecimal = parseDecimal(str);
        if (parseDecimal != null && parseDecimal.signum() >= 0) {
            BigDecimal scale = parseDecimal.setScale(this.scale, RoundingMode.DOWN);
            if (scale.signum() == 0) {
                scale = new BigDecimal(BigInteger.ZERO, 0);
            } else {
                scale = scale.stripTrailingZeros();
            }
            return scale.toPlainString();
        }
        return "";
    }

    /**
     * Returns null instead of throwing, so callers treat empty or malformed text as "no number".
     */
    public static BigDecimal parseDecimal(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new BigDecimal(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public final void updateButtonStates() {
        EditText editText = this.amountInput;
        // Does nothing until the views are bound.
        if (editText == null || this.maxButton == null) {
            return;
        }
        // The max button is enabled only when the active mode has a limit.
        this.maxButton.setEnabled(!TextUtils.isEmpty(currentAmount()));
        BigDecimal parseDecimal = parseDecimal(AppUtils.getInputText(this.amountInput));
        BigDecimal parseDecimal2 = parseDecimal(currentAmount());
        // Confirm is enabled only for input greater than zero and no greater than the limit. With
        // a limit of "10", the input "10" enables it, while "10.01" and "0" do not.
        this.positiveButton.setEnabled(parseDecimal != null && parseDecimal2 != null && parseDecimal.signum() > 0 && parseDecimal.compareTo(parseDecimal2) <= 0);
    }

    public final void updateAmountLabel() {
        if (this.position == null || this.text_up_value == null) {
            return;
        }
        if (this.increaseMode) {
            // Shows the limit with the position's unit, or a bare "0" when there is no limit.
            this.text_up_value.setText(!TextUtils.isEmpty(this.increaseAmount) ? AppUtils.formatDisplay(this.increaseAmount) + " " + this.position.getUnit() : "0");
        } else {
            this.text_up_value.setText(!TextUtils.isEmpty(this.reduceAmount) ? AppUtils.formatDisplay(this.reduceAmount) + " " + this.position.getUnit() : "0");
        }
        updateButtonStates();
    }

    /** Set once the dialog is dismissed; asset replies that arrive later are ignored. */
    public boolean isChecked;

    /** The increase / decrease tabs of the dialog. */
    public TextView increaseTab;
    public TextView decreaseTab;
    public TextView inputUnitText;
    /** The position's minimum margin and the margin token's available amount, formatted to scale. */
    public String minMargin = "";
    public String available = "";

    /**
     * Recomputes both limits: increase up to the available amount, reduce down to the minimum
     * margin (never below zero), then redraws the labels and buttons.
     */
    public final void refreshViews() {
        // Copies the available amount as it is, with no formatting, so it is only as precise as
        // the string it holds.
        increaseAmount = available == null ? "" : available;
        reduceAmount = "";
        if (position != null) {
            BigDecimal margin = parseDecimal(position.getMargin());
            BigDecimal min = parseDecimal(minMargin);
            if (margin != null) {
                // If minMargin does not parse, the whole margin counts as reducible. For example,
                // a margin of 120 with a minimum of 100 gives "20", and a minimum of 130 gives
                // -10, which is shown as "0".
                BigDecimal reducible = min == null ? margin : margin.subtract(min);
                // If the position's margin does not parse, reduceAmount stays "" and the reduce
                // limit is blank.
                reduceAmount = formatAmount(reducible.signum() > 0 ? reducible.toPlainString() : "0");
            }
        }
        updateMarginLabels(this);
    }

    // The margin risk config last fetched for this dialog.
    public MarginRiskConfigRespone riskConfig;
}
