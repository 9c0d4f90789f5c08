/*
 * Keeps the quantity and total-price inputs of OtcDetailActivity in step. One instance watches
 * each field, recomputes the other field from the item price, then checks the currency total
 * against the item's min and max amount. The activity's updatingQuantity and updatingTotalPrice
 * flags act as a reentrancy guard, because setText on the other EditText fires that field's own
 * watcher synchronously. Each branch raises its own flag, writes, then clears it, and does nothing
 * while the opposite flag is raised. isQuantityInput records which field the user edited last.
 */
package io.bhex.app.otc.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import android.view.View;
import com.ie.exchange.R;

import app.chars.AppHelper;
import util.StringUtils;
import io.bhex.app.utils.AppUtils;

/**
 * TextWatcher for buy/sell quantity and total price inputs.
 * mode 0 = quantity watcher (updates total price), other modes = total price watcher (updates quantity).
 */
public final class OtcDetailAmountWatcher implements TextWatcher {

    private final int mode;
    private final OtcDetailActivity activity;

    public OtcDetailAmountWatcher(OtcDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int i = mode;
        switch (i) {
            case 0 /* quantity watcher: updates total price from quantity input */: {
                OtcDetailActivity a = activity;
                // Skips the update while the total-price watcher is writing into this field, so
                // the two watchers do not keep rewriting each other.
                if (!a.updatingQuantity) {
                    a.updatingTotalPrice = true;
                    // Commas are stripped so that a grouped value such as 1,250.5 is read as
                    // 1250.5.
                    String input = OtcDetailActivity.removeCommas(s.toString());
                    if (!TextUtils.isEmpty(input) && a.itemSimple != null) {
                        // Total is quantity times price. For example, 2.5 at a price of 7.1 gives
                        // 17.75, which is then formatted with amountScale.
                        Double total = AppHelper.multiplyDecimal(input, a.itemSimple.getPrice());
                        a.totalPriceInput.setText(AppUtils.formatToScale(total, a.amountScale));
                        if (a.item != null && a.itemSimple != null) {
                            String removeCommas = OtcDetailActivity.removeCommas(input);
                            Double total2 = AppHelper.multiplyDecimal(removeCommas, a.itemSimple.getPrice());
                            int scale = a.amountScale;
                            String formattedDouble = "";
                            // The limit check uses the total, recomputed and scaled to
                            // amountScale, not the quantity typed. If formatting throws,
                            // formattedDouble stays empty and is compared as it is.
                            try {
                                formattedDouble = AppHelper.formatScaled(scale, String.valueOf(total2));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String minAmount = a.item.getMinAmount();
                            String maxAmount = a.item.getMaxAmount();
                            String currencyId = a.item.getCurrencyId();
                            // Limits are currency amounts. A total below minAmount or above
                            // maxAmount shows the same order_limit tip, built from min, max and
                            // currencyId. With limits of 100 to 5000, a total of 17.75 shows the
                            // tip and a total of 250 hides it.
                            if (AppHelper.subtractDecimal(formattedDouble, minAmount) < 0.0d) {
                                String str = StringUtils.joinParts(new StringBuilder()
                                        .append(a.getString(R.string.order_limit)).append(": ")
                                        .append(AppUtils.formatLimit(minAmount)).append(" ").append(currencyId)
                                        .append(" - ").append(AppUtils.formatLimit(maxAmount)), " ", currencyId);
                                a.quantityLimitTips.setText(str);
                                a.quantityLimitTips.setVisibility(View.VISIBLE);
                            } else if (AppHelper.subtractDecimal(formattedDouble, maxAmount) > 0.0d) {
                                String str2 = StringUtils.joinParts(new StringBuilder()
                                        .append(a.getString(R.string.order_limit)).append(": ")
                                        .append(AppUtils.formatLimit(minAmount)).append(" ").append(currencyId)
                                        .append(" - ").append(AppUtils.formatLimit(maxAmount)), " ", currencyId);
                                a.quantityLimitTips.setText(str2);
                                a.quantityLimitTips.setVisibility(View.VISIBLE);
                            } else {
                                a.quantityLimitTips.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // An empty input, or no itemSimple to price against, clears the other
                        // field and hides the tip.
                        a.totalPriceInput.setText("");
                        a.quantityLimitTips.setVisibility(View.GONE);
                    }
                    // The flag is cleared only here, so the total-price watcher fired by the
                    // setText above has already run and returned while it was still raised.
                    a.isQuantityInput = true;
                    a.updatingTotalPrice = false;
                }
                return;
            }
            default /* total price watcher: updates quantity from total price input */: {
                OtcDetailActivity b = activity;
                // This branch mirrors the quantity branch. It is guarded by updatingTotalPrice so
                // that text written by the quantity watcher is not echoed back.
                if (!b.updatingTotalPrice) {
                    b.updatingQuantity = true;
                    String input2 = OtcDetailActivity.removeCommas(s.toString());
                    if (!TextUtils.isEmpty(input2) && b.itemSimple != null) {
                        // divideDecimal gets the price first and the typed total second. The
                        // result is shown with tokenScale.
                        Double total3 = AppHelper.divideDecimal(b.itemSimple.getPrice(), input2);
                        b.buySellNumInput.setText(AppUtils.formatToScale(total3, b.tokenScale));
                        // Unlike the quantity branch, the typed total itself is checked against
                        // the limits without rescaling, and only item must be present.
                        if (b.item != null) {
                            String removeCommas2 = OtcDetailActivity.removeCommas(input2);
                            String minAmount2 = b.item.getMinAmount();
                            String maxAmount2 = b.item.getMaxAmount();
                            String currencyId2 = b.item.getCurrencyId();
                            if (AppHelper.subtractDecimal(removeCommas2, minAmount2) < 0.0d) {
                                String str3 = StringUtils.joinParts(new StringBuilder()
                                        .append(b.getString(R.string.order_limit)).append(": ")
                                        .append(AppUtils.formatLimit(minAmount2)).append(" ").append(currencyId2)
                                        .append(" - ").append(AppUtils.formatLimit(maxAmount2)), " ", currencyId2);
                                b.totalPriceLimitTips.setText(str3);
                                b.totalPriceLimitTips.setVisibility(View.VISIBLE);
                            } else if (AppHelper.subtractDecimal(removeCommas2, maxAmount2) > 0.0d) {
                                String str4 = StringUtils.joinParts(new StringBuilder()
                                        .append(b.getString(R.string.order_limit)).append(": ")
                                        .append(AppUtils.formatLimit(minAmount2)).append(" ").append(currencyId2)
                                        .append(" - ").append(AppUtils.formatLimit(maxAmount2)), " ", currencyId2);
                                b.totalPriceLimitTips.setText(str4);
                                b.totalPriceLimitTips.setVisibility(View.VISIBLE);
                            } else {
                                b.totalPriceLimitTips.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        b.buySellNumInput.setText("");
                        b.totalPriceLimitTips.setVisibility(View.GONE);
                    }
                    // Records the total-price field as the last one edited, then releases the
                    // guard.
                    b.isQuantityInput = false;
                    b.updatingQuantity = false;
                }
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
