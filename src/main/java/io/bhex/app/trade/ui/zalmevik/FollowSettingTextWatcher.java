/*
 * Listens to edits in the follow-setting input fields and pushes the parsed value into the
 * presenter's FollowSettings. It then asks the activity to move the matching seek bar, and for the
 * amount field to refresh its warning. Watch mode 0 handles the fixed amount and any other mode
 * handles the ratio. Edits made while the activity's isAmountUpdating or isRatioUpdating flag is
 * set come from FollowSettingSeekBarListener and are skipped, which keeps the two listeners from
 * triggering each other.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;

import app.zalmevik.FollowSettings;
import io.bhex.app.trade.presenter.ZalmeVikFollowPresenter;

public final class FollowSettingTextWatcher extends AbstractTextWatcher {
    public final int watchMode;
    public final ZalmeVikFollowSettingActivity activity;

    public FollowSettingTextWatcher(ZalmeVikFollowSettingActivity activity, int mode) {
        super(0);
        this.watchMode = mode;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (watchMode) {
            case 0: {
                if (!activity.isAmountUpdating) {
                    String text = s.toString();
                    BigDecimal amount;
                    // Empty or non-numeric text becomes null rather than an error. The null is
                    // still stored in the settings and passed on, which clears the value.
                    if (!TextUtils.isEmpty(text)) {
                        try {
                            amount = new BigDecimal(text);
                        } catch (NumberFormatException e) {
                            amount = null;
                        }
                    } else {
                        amount = null;
                    }
                    FollowSettings settings = activity.presenter.settings;
                    if (settings != null) {
                        // A null settings object, such as before the presenter has loaded, skips
                        // storing the value, but the seek bar and warning are still updated.
                        settings.setFixedAmount(amount);
                    }
                    activity.updateAmountSeekBar(amount);
                    activity.updateAmountWarning(amount);
                }
                break;
            }
            default: {
                if (!activity.isRatioUpdating) {
                    String text = s.toString();
                    BigDecimal ratio;
                    if (!TextUtils.isEmpty(text)) {
                        try {
                            ratio = new BigDecimal(text);
                        } catch (NumberFormatException e) {
                            ratio = null;
                        }
                    } else {
                        ratio = null;
                    }
                    if (activity.ratioMaxHint != null) {
                        // A ratio above MAX_RATIO only shows the hint. The value is neither
                        // clamped nor rejected, and is stored as typed.
                        boolean overLimit = ratio != null
                                && ratio.compareTo(ZalmeVikFollowSettingActivity.MAX_RATIO) > 0;
                        activity.ratioMaxHint.setVisibility(overLimit ? View.VISIBLE : View.GONE);
                    }
                    FollowSettings settings = activity.presenter.settings;
                    if (settings != null) {
                        settings.setFixedRatio(ratio);
                    }
                    activity.updateRatioSeekBar(ratio);
                }
                break;
            }
        }
    }
}
