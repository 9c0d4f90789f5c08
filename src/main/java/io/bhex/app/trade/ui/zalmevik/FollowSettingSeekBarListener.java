/*
 * Turns seek-bar drags on the follow-setting screen into text in the matching input field. Mode 0
 * drives the fixed-amount field on a logarithmic scale. Any other mode drives the ratio field on a
 * linear scale between the activity's MIN_RATIO and MAX_RATIO. Before each write it sets the
 * activity's isAmountUpdating or isRatioUpdating flag and clears it afterwards, so the text
 * watcher on that field skips the change instead of feeding it back into the seek bar. Only
 * user-driven progress changes are handled.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.widget.EditText;
import android.widget.SeekBar;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import app.zalmevik.FollowSettings;
import io.bhex.app.trade.presenter.ZalmeVikFollowPresenter;

public final class FollowSettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final ZalmeVikFollowSettingActivity activity;

    public FollowSettingSeekBarListener(ZalmeVikFollowSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
        switch (mode) {
            case 0:
                // Programmatic progress changes, such as the text watcher moving the bar, are
                // ignored here to avoid a loop.
                if (isUser && !activity.isAmountUpdating) {
                    FollowSettings settings = activity.presenter.settings;
                    if (settings != null) {
                        BigDecimal maxAmount = settings.getMaxFixedAmount();
                        BigDecimal availableBalance = settings.getAvailableBalance();
                        // The upper bound is the server maximum when that is positive, otherwise
                        // the available balance. If neither is positive, nothing is written and
                        // the field keeps its text.
                        if (maxAmount == null || maxAmount.signum() <= 0) {
                            if (availableBalance != null && availableBalance.signum() > 0) {
                                maxAmount = availableBalance;
                            } else {
                                maxAmount = null;
                            }
                        }
                        BigDecimal amount = settings.getMinFixedAmount();
                        if (maxAmount != null && maxAmount.signum() > 0) {
                            // A missing or non-positive minimum becomes 0.01 so that the ratio
                            // max/min below never divides by zero.
                            if (amount == null || amount.signum() <= 0) {
                                amount = new BigDecimal("0.01");
                            }
                            double min = amount.doubleValue();
                            double max = maxAmount.doubleValue();
                            // When max is not above min, or progress is 0, the amount stays at the
                            // minimum. For example, with min 10, max 1000 and progress 50, the
                            // value is 10 × 100^0.5 = 100.00, and progress 100 gives 1000.00.
                            if (!(max <= min) && progress > 0) {
                                // Progress maps onto a logarithmic scale between min and max
                                double value = Math.pow(max / min, progress / 100.0) * min;
                                amount = new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
                            }
                            // Zero is formatted from a fresh scale-0 BigDecimal so the text reads
                            // "0". Other values drop trailing zeros, so 100.00 becomes "100".
                            String text = (amount.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                                    : amount.stripTrailingZeros()).toPlainString();
                            activity.isAmountUpdating = true;
                            activity.amountInput.setText(text);
                            EditText input = activity.amountInput;
                            // Puts the cursor at the end of the new text.
                            input.setSelection(input.getText().length());
                            activity.isAmountUpdating = false;
                        }
                    }
                }
                break;
            default:
                if (isUser && !activity.isRatioUpdating) {
                    BigDecimal maxRatio = ZalmeVikFollowSettingActivity.MAX_RATIO;
                    BigDecimal minRatio = ZalmeVikFollowSettingActivity.MIN_RATIO;
                    // Only the step (max − min) × progress / 100 is rounded to one decimal before
                    // min is added. For example, with min 0.1 and max 2, progress 50 gives a step
                    // of 0.95, rounded to 1.0, and a ratio of 1.1.
                    BigDecimal ratio = minRatio.add(maxRatio.subtract(minRatio).multiply(new BigDecimal(progress))
                            .divide(new BigDecimal(100), 1, RoundingMode.HALF_UP));
                    String text = (ratio.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                            : ratio.stripTrailingZeros()).toPlainString();
                    activity.isRatioUpdating = true;
                    activity.ratioInput.setText(text);
                    EditText input = activity.ratioInput;
                    input.setSelection(input.getText().length());
                    activity.isRatioUpdating = false;
                }
                break;
        }
    }

    /**
     * Neither mode reacts to the start or end of a touch; all work happens in onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }
}
