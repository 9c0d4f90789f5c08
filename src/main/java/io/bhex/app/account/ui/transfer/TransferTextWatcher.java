/*
 * A single TextWatcher shared by many screens; type decides which target cast and which handler
 * runs. The work is split between callbacks. onTextChanged handles types 0, 1, 3, 4 and 7, while
 * afterTextChanged handles 2, 5, 6, 7, 8, 9, 10, 11, 12 and any other value, and beforeTextChanged
 * does nothing. Type 7 runs in both: leverage is parsed during the change and clampSelection runs
 * after it. Several handlers change the text they are watching, and each one uses a flag or
 * detaches the watcher to stop that change from looping.
 */
package io.bhex.app.account.ui.transfer;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ie.exchange.R;

import app.util5.CrashReportHolder;
import io.bhex.app.margin.ui.MarginRepayActivity;
import io.bhex.app.otc.ui.OtcUploadProofActivity;
import io.bhex.app.otc.ui.PaymentDetailFormActivity;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.trade.ui.CalculatorProfitFragment;
import io.bhex.app.trade.ui.LeverageAdjustDialog;
import io.bhex.app.trade.ui.LiquidationCalculatorFragment;
import io.bhex.app.trade.ui.MarginAdjustHelper;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikFollowerTransferActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLeaderTransferActivity;
import io.bhex.app.trade.ui.zalmevik.LeverageSettingDialog;
import io.bhex.app.trade.ui.zalmevik.RiskControlDialog;
import io.bhex.app.utils.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A single {@link TextWatcher} shared by several screens; {@link #type} selects the handler
 * that runs for {@link #target}.
 */
public final class TransferTextWatcher implements TextWatcher {

    /**
     * Type to target: 0 InnerTransferAmountActivity, 1 InnerTransferMemoActivity, 2
     * OtcUploadProofActivity, 3 PaymentDetailFormActivity, 4 BaseTradeFragment, 5
     * LiquidationCalculatorFragment, 6 CalculatorProfitFragment, 7 LeverageAdjustDialog, 8
     * MarginAdjustHelper, 9 ZalmeVikFollowerTransferActivity, 10 ZalmeVikLeaderTransferActivity,
     * 11 LeverageSettingDialog, 12 RiskControlDialog. Any other type is treated as
     * MarginRepayActivity, but only in afterTextChanged. A mismatched target throws
     * ClassCastException on the first edit.
     */
    public final int type;
    /**
     * Cast again on each event, so the object has to keep matching type for as long as the watcher
     * is attached.
     */
    public final Object target;

    public TransferTextWatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (type) {
            case 0: {
                ((InnerTransferAmountActivity) target).onAmountChanged();
                break;
            }
            case 1: {
                // A null sequence counts as length 0.
                String text = s == null ? "" : s.toString();
                ((InnerTransferMemoActivity) target).updateCounter(text.length());
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                ((PaymentDetailFormActivity) target).updateSubmitButtonState();
                break;
            }
            case 4: {
                ((BaseTradeFragment) target).updateStepProgress(s.toString());
                ((BaseTradeFragment) target).refreshCalculation();
                break;
            }
            case 5: {
                break;
            }
            case 6: {
                break;
            }
            case 7: {
                // Example: with maxLeverage 20 and the current leverage 10, the input "25x" is
                // cleaned to "25", clamped to 20 and applied. "0x" becomes 1, and "abc" falls into
                // the NumberFormatException branch.
                String input = s.toString();
                LeverageAdjustDialog dialog = (LeverageAdjustDialog) target;
                // Detach while editing so setText calls below don't re-enter this watcher
                ((EditText) dialog.binding.b).removeTextChangedListener(dialog.leverageWatcher);
                // The finally block re-attaches the watcher on every path, including the early
                // returns and any exception.
                try {
                    if (input.isEmpty()) {
                        dialog.resetLeverage();
                        dialog.updateMaxOpenValue();
                        return;
                    }
                    // Both cases of the X suffix are removed, so "x" on its own is treated like
                    // empty input.
                    String cleaned = input.replace("X", "").replace("x", "");
                    if (cleaned.isEmpty()) {
                        dialog.resetLeverage();
                        dialog.updateMaxOpenValue();
                        return;
                    }
                    int value;
                    try {
                        value = Integer.parseInt(cleaned);
                    } catch (NumberFormatException e) {
                        // Unparseable text resets the leverage while updatingText is set.
                        // Otherwise the field is redrawn from the stored leverage.
                        if (dialog.updatingText) {
                            dialog.resetLeverage();
                        } else {
                            dialog.updateLeverageText(dialog.leverage, false);
                        }
                        return;
                    }
                    // max is applied last, so the result is at least 1 even if maxLeverage is
                    // below 1. For example, maxLeverage 0 and value 5 gives min 0 and then 1.
                    int clamped = Math.max(1, Math.min(dialog.maxLeverage, value));
                    // An unchanged value only redraws the field from the stored leverage, unless
                    // updatingText forces the full update.
                    if (clamped != dialog.leverage || dialog.updatingText) {
                        dialog.setLeverage(clamped);
                        dialog.updateMaxOpenValue();
                    } else {
                        dialog.updateLeverageText(dialog.leverage, false);
                    }
                } finally {
                    ((EditText) dialog.binding.b).addTextChangedListener(dialog.leverageWatcher);
                }
                break;
            }
            case 8: {
                break;
            }
            case 9: {
                break;
            }
            case 10: {
                break;
            }
            case 11: {
                break;
            }
            case 12: {
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (type) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                boolean empty = TextUtils.isEmpty(s);

                // Empty text uses sp_20 and any entered text uses sp_22.
                int fontSize = empty ? R.dimen.sp_20 : R.dimen.sp_22;
                CrashReportHolder.applyTextSize(((OtcUploadProofActivity) target).appealReason, ((OtcUploadProofActivity) target).getResources().getDimensionPixelSize(fontSize));
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                break;
            }
            case 5: {
                ((LiquidationCalculatorFragment) target).updateCalculateButton();
                break;
            }
            case 6: {
                ((CalculatorProfitFragment) target).updateSubmitState();
                break;
            }
            case 7: {
                ((LeverageAdjustDialog) target).clampSelection();
                break;
            }
            case 8: {
                // Example: with a current amount of "100", typing "150" compares above the
                // maximum, so the field is reset to "100". That setText fires this watcher again
                // with "100", which takes the else branch. If either parse gives null, the text is
                // not clamped.
                MarginAdjustHelper helper = (MarginAdjustHelper) target;
                String current = AppUtils.getTrimmedText(helper.amountInput);
                BigDecimal currentValue = MarginAdjustHelper.parseDecimal(current);
                BigDecimal currentMax = MarginAdjustHelper.parseDecimal(((MarginAdjustHelper) target).currentAmount());
                if (currentValue != null && currentMax != null && currentValue.compareTo(currentMax) > 0) {
                    helper.amountInput.setText(((MarginAdjustHelper) target).currentAmount());
                    // Moves the cursor to the end after the replacement text is set.
                    helper.amountInput.setSelection(helper.amountInput.length());
                } else {
                    helper.updateLiquidationPrice(current);
                    helper.updateButtonStates();
                }
                break;
            }
            case 9: {
                // Only updates the confirm button while isInitialized is false, as the flag
                // stands.
                if (!((ZalmeVikFollowerTransferActivity) target).isInitialized) {
                    ((ZalmeVikFollowerTransferActivity) target).updateConfirmButton();
                }
                break;
            }
            case 10: {
                if (!((ZalmeVikLeaderTransferActivity) target).isInitialized) {
                    ((ZalmeVikLeaderTransferActivity) target).updateConfirmButton();
                }
                break;
            }
            case 11: {
                LeverageSettingDialog dlg = (LeverageSettingDialog) target;
                // suppressWatcher skips the re-entry caused by the setText below.
                if (!dlg.suppressWatcher) {
                    String inputText = s.toString();
                    if (!TextUtils.isEmpty(inputText)) {
                        // parseInt fails on non-digits and on values beyond int range. In that
                        // case leverageValue and the seek bar keep their previous state.
                        try {
                            int inputValue = Integer.parseInt(inputText);
                            // The range is 1 to 150: "0" becomes 1, "200" becomes 150 and "75"
                            // stays 75.
                            int clamped = inputValue < 1 ? 1 : (Math.min(inputValue, 150));
                            dlg.leverageValue = clamped;
                            // The field is rewritten only when clamping changed the value.
                            // Otherwise the user's text is left alone.
                            if (clamped != inputValue) {
                                dlg.suppressWatcher = true;
                                dlg.leverageInput.setText(String.valueOf(clamped));
                                dlg.applyUnitSpan();
                                dlg.leverageInput.setSelection(dlg.leverageInput.getText().length());
                                dlg.suppressWatcher = false;
                            }
                            dlg.suppressSeek = true;
                            // Maps 1..150 onto 0..1: 1 gives 0.0, 150 gives 1.0 and 75 gives
                            // 74/149, about 0.497. suppressSeek stays raised while the progress is
                            // set.
                            dlg.leverageSeekBar.setProgress((clamped - 1) * 1.0f / 149f);
                            dlg.suppressSeek = false;
                        } catch (NumberFormatException ignored) {
                            // Ignore invalid input
                        }
                    }
                }
                break;
            }
            case 12: {
                RiskControlDialog dialog = (RiskControlDialog) target;
                if (!dialog.suppressTextWatch) {
                    String inputText = s.toString();
                    // Empty input resets the stop loss to 0 and the seek bar to its start.
                    if (TextUtils.isEmpty(inputText)) {
                        dialog.stopLossBp = 0;
                        dialog.suppressSeekWatch = true;
                        dialog.stopLossSeekBar.setProgress(0.0f);
                        dialog.suppressSeekWatch = false;
                    } else {
                        try {
                            BigDecimal bigDecimal = new BigDecimal(inputText);
                            // The decimal is scaled by 100 and rounded HALF_UP: "5" gives 500 and
                            // "1.235" gives 124.
                            int stopLossBp = bigDecimal.movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
                            // A value outside stopLossMinBp..stopLossMaxBp is ignored, so the
                            // field, stopLossBp and the seek bar all stay unchanged.
                            if (stopLossBp >= dialog.stopLossMinBp && stopLossBp <= dialog.stopLossMaxBp) {
                                dialog.stopLossBp = stopLossBp;
                                dialog.suppressSeekWatch = true;
                                // Example: min 100, max 500 and bp 300 give 200/400 = 0.5. Equal
                                // bounds give 0 instead of dividing by zero.
                                float progress = dialog.stopLossMaxBp == dialog.stopLossMinBp ? 0f : (float) (stopLossBp - dialog.stopLossMinBp) / (dialog.stopLossMaxBp - dialog.stopLossMinBp);
                                dialog.stopLossSeekBar.setProgress(progress);
                                dialog.suppressSeekWatch = false;
                            }
                        } catch (NumberFormatException ignored) {
                            // Ignore invalid input
                        }
                    }
                }
                break;
            }
            // Every type not listed above casts to MarginRepayActivity here, but only in this
            // callback.
            default: {
                ((MarginRepayActivity) target).refreshRepayInfo();
            }
        }
    }
}
