/*
 * Text watcher for WithdrawCoinActivity, where mode selects the field it watches. Mode 0 rebuilds
 * the fee range, fee text and step progress, then refreshes the arrival amount. Mode 1 strips a
 * payment-URI scheme from the address and restarts the delayed address check. Other modes only
 * restart that check. All work happens in onTextChanged.
 */
package io.bhex.app.account.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.bean.FeeBeanResponse;

import util.StringUtils;
public final class WithdrawTextWatcher implements TextWatcher {
    public final int mode;
    public final WithdrawCoinActivity activity;

    public WithdrawTextWatcher(WithdrawCoinActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void onCharSequenceBefore(int start, int count, int after, CharSequence s) { }
    private final void onCharSequenceChanged(int start, int before, int count, CharSequence s) { }
    private final void onCharSequenceAfter(int start, int before, int count, CharSequence s) { }

    private final void onEditableChanged(Editable s) { }
    private final void onEditableSettled(Editable s) { }
    private final void onEditableUpdated(Editable s) { }

    /**
     * Nothing is done after or before a change; every mode is handled in onTextChanged.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        int mode = this.mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0: {
                WithdrawCoinActivity activity = this.activity;
                // The fee range is only rebuilt when the fee is not locked, the address is not
                // internal, and otherFeePercent is above zero. updateArrivalAmount runs in every case.
                if (!activity.feeLocked && !activity.isInnerAddress()) {
                    FeeBeanResponse feeBean = activity.feeBean;
                    if (feeBean != null && !TextUtils.isEmpty(feeBean.getOtherFeePercent())
                            && AppUtils.subtractStrings(activity.feeBean.getOtherFeePercent(), "0") > 0.0) {
                        // maxFee takes calcMinFee's result, and minFeeText is that same number as
                        // a string. maxFeeText comes from calcFeeWithPercent applied to the max
                        // miner fee.
                        activity.maxFee = activity.calcMinFee(activity.feeBean);
                        activity.minFeeText = "" + activity.maxFee;

                        FeeBeanResponse feeBean2 = activity.feeBean;
                        activity.maxFeeText = "" + activity.calcFeeWithPercent(feeBean2, feeBean2.getMaxMinerFee());

                        // feeRange is the subtractStrings result of the two texts and is later the
                        // first argument to divideWithScale.
                        activity.feeRange = AppUtils.subtractStrings(activity.maxFeeText, activity.minFeeText);

                        ((TextView) activity.viewFinder.findView(R.id.stepView_minTxt))
                                .setText(AppUtils.formatFixed(8, activity.minFeeText));
                        ((TextView) activity.viewFinder.findView(R.id.stepView_maxTxt))
                                .setText(activity.getString(R.string.string_stepview_max_txt_format,
                                AppUtils.formatFixed(8, activity.maxFeeText), activity.tokenName));

                        String suggestMinerFee = activity.feeBean.getSuggestMinerFee();

                        // Without a suggested miner fee, the fee text falls back to minFeeText and
                        // the step bar is set to 0.
                        if (!TextUtils.isEmpty(suggestMinerFee)) {
                            double suggestedFee = activity.calcFeeWithPercent(activity.feeBean, suggestMinerFee);
                            activity.updateFeeText("" + suggestedFee);

                            // position of the suggested fee within the min..max range
                            String ratioStr = "" + AppUtils.divideWithScale(activity.feeRange,
                                    AppUtils.subtractDoubles(suggestedFee, activity.maxFee), 10);
                            // The ratio is built as a string and then parsed with Float.valueOf to
                            // feed setStepProgress.
                            activity.stepView.setStepProgress(Float.valueOf(ratioStr));
                        } else {
                            activity.updateFeeText(activity.minFeeText);
                            activity.stepView.setStepProgress(0.0f);
                        }
                    }
                }
                activity.updateArrivalAmount();
                return;
            }
            case 1: {
                WithdrawCoinActivity activity = this.activity;
                // strip a payment URI scheme and query from the pasted address
                String addressText = StringUtils.getText(activity.addressEdit);
                // For bitcoin: and ethereum: URIs, the address becomes the text between the first
                // colon and a later "?". For example, "bitcoin:abc?amount=1" becomes "abc".
                // Without a query, everything after the colon is kept.
                if ((addressText.startsWith("bitcoin:") || addressText.startsWith("ethereum:")) && 
                    addressText.length() > addressText.indexOf(":")) {
                    
                    if (addressText.contains("?") && addressText.indexOf(":") < addressText.indexOf("?")) {
                        String prefix = ":";
                        int colonIdx = addressText.indexOf(prefix);
                        int questionIdx = addressText.indexOf("?");
                        addressText = addressText.substring(colonIdx + 1, questionIdx);
                    } else {
                        String prefix = ":";
                        int colonIdx = addressText.indexOf(prefix);
                        int len = addressText.length();
                        addressText = addressText.substring(colonIdx + 1, len);
                    }
                    activity.addressEdit.setText(addressText);
                }
                
                // "bitcoincash:" does not match the "bitcoin:" test above. It is handled here by
                // dropping only the scheme, so "bitcoincash:qq1?x" becomes "qq1?x".
                if (addressText.startsWith("bitcoincash:") && addressText.length() > addressText.indexOf(":")) {
                    String prefix = ":";
                    int colonIdx = addressText.indexOf(prefix);
                    int len = addressText.length();
                    String stripped = addressText.substring(colonIdx + 1, len);
                    activity.addressEdit.setText(stripped);
                }
                
                // restart the delayed address check
                androidx.activity.PostedTask delayedTask = activity.pendingTask;
                // The pending task is removed before being posted again with an 800 ms delay. A
                // burst of edits therefore runs the check once, 800 ms after the last edit.
                if (delayedTask != null) {
                    activity.delayedTask.removeCallbacks(delayedTask);
                }
                activity.delayedTask.postDelayed(activity.pendingTask, 800L);
                return;
            }
            default: {
                WithdrawCoinActivity activity = this.activity;
                androidx.activity.PostedTask delayedTask = activity.pendingTask;
                if (delayedTask != null) {
                    activity.delayedTask.removeCallbacks(delayedTask);
                }
                activity.delayedTask.postDelayed(activity.pendingTask, 800L);
                return;
            }
        }
    }
}
