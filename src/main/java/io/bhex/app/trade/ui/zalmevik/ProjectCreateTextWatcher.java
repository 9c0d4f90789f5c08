/*
 * Text watcher shared by three fields of the project create screen, with mode choosing the field.
 * Mode 0 writes the intro into the presenter's projectForm and refreshes its counter against 200.
 * Mode 1 parses the deposit into projectForm and refreshes the deposit warning. Any other mode
 * only refreshes the name counter against 20. Modes 0 and 1 return early while the activity's
 * isUpdatingIntro or isUpdatingDeposit flag is set, so edits made in that window leave the form
 * and the counters alone.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.Editable;
import android.text.TextUtils;

import app.zalmevik.LeaderProfile;

import java.math.BigDecimal;

/**
 * Text watcher for the project create form fields; updates the project form and the length counters.
 */
public final class ProjectCreateTextWatcher extends AbstractTextWatcher {
    public final int mode;
    public final ZalmeVikProjectCreateActivity activity;

    public ProjectCreateTextWatcher(ZalmeVikProjectCreateActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                if (activity.isUpdatingIntro) {
                    return;
                }
                String introValue = s.toString();
                LeaderProfile introForm = activity.presenter.projectForm;
                if (introForm != null) {
                    introForm.setIntro(introValue);
                }
                activity.updateCountText(activity.introCountView, introValue != null ? introValue.length() : 0, 200);
                return;
            case 1:
                // deposit
                if (activity.isUpdatingDeposit) {
                    return;
                }
                String depositStr = s.toString();
                BigDecimal deposit = null;
                // Empty text, or text BigDecimal cannot parse such as "12a", sets the deposit to
                // null instead of keeping the last value. "100.50" becomes 100.50.
                if (!TextUtils.isEmpty(depositStr)) {
                    try {
                        deposit = new BigDecimal(depositStr);
                    } catch (NumberFormatException e) {
                        // not a number: the deposit stays null
                    }
                }
                LeaderProfile depositForm = activity.presenter.projectForm;
                if (depositForm != null) {
                    depositForm.setDepositUsdt(deposit);
                }
                // Called with null too, so the warning is refreshed when the field is cleared or
                // holds non-numeric text.
                activity.updateDepositWarning(deposit);
                return;
            default:
                // name edit field
                String editText = s.toString();
                // The name is not written to the form here; the save action of
                // ZalmeVikClickListener does that.
                activity.updateCountText(activity.editNameCountView, editText != null ? editText.length() : 0, 20);
                return;
        }
    }
}
