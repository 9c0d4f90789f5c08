/*
 * Click listener for the project create screen, where the action number picks the job. 0 closes
 * the screen, 1 opens the name and avatar editor filled from the presenter's projectForm, 2 opens
 * the leader transfer screen, 3 validates the form and posts the create request, 4 leaves the
 * editor, 5 opens the avatar picker, and any other value saves the edited name. All form data is
 * read from and written to activity.presenter.projectForm. Submitting sets activity.isSubmitting
 * and disables the button, and the reply goes to a ResponseRouter built with action 6.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import app.zalmevik.LeaderProfile;
import io.bhex.app.trade.presenter.ZalmeVikProjectCreatePresenter;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.ProjectCreateResponse;
import app.tls.TradeViewHelper;
import util.StringUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.LinkedHashMap;

/**
 * Click handler for the buttons of ZalmeVikProjectCreateActivity, selected by action.
 */
public final class ZalmeVikClickListener implements View.OnClickListener {
    public final int action;
    public final ZalmeVikProjectCreateActivity activity;

    public ZalmeVikClickListener(ZalmeVikProjectCreateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.mainView.setVisibility(View.GONE);
                activity.editView.setVisibility(View.VISIBLE);
                
                LeaderProfile currentForm = activity.presenter.projectForm;
                if (currentForm != null) {
                    activity.editNameEdit.setText(currentForm.getName() != null ? currentForm.getName() : "");
                    // Puts the cursor at the end of the prefilled name.
                    activity.editNameEdit.setSelection(activity.editNameEdit.getText().length());
                    activity.loadAvatar(activity.editAvatarView, currentForm.getAvatarUrl(),
                            R.drawable.xp_copy_trade_avatar_edit);
                    String nameText = activity.editNameEdit.getText().toString();
                    // Fills the counter at once with the 20 limit that the name watcher also uses,
                    // since setText may leave it stale.
                    activity.updateCountText(activity.editNameCountView, nameText != null ? nameText.length() : 0, 20);
                }
                return;
            case 2:
                Intent intent = new Intent(activity, ZalmeVikLeaderTransferActivity.class);
                intent.putExtra("extra_copy_trade_leader_transfer_direction", 0);
                activity.startActivity(intent);
                return;
            case 3:
                // Once set below, further taps do nothing until isSubmitting is cleared elsewhere.
                if (activity.isSubmitting) {
                    return;
                }
                LeaderProfile form = activity.presenter.projectForm;
                if (form == null) {
                    return;
                }
                // A missing minimum, or a max-follower count of 0 or less, is treated as settings
                // still loading, so a loading hint is shown instead of a validation error.
                if (form.getMinLeaderAccountUsdt() == null || form.getMaxFollowers() <= 0) {
                    AppUtils.showToast(activity, R.string.string_loading_hint_text);
                    return;
                }
                if (TextUtils.isEmpty(form.getName())) {
                    AppUtils.showToast(activity, R.string.copy_trade_project_create_edit_name_empty);
                    return;
                }
                // An intro longer than 200 characters blocks the submit, matching the 200 limit on
                // the intro counter.
                if (form.getIntro() != null && form.getIntro().length() > 200) {
                    AppUtils.showToast(activity, R.string.copy_trade_project_create_edit_name_empty);
                    return;
                }
                BigDecimal deposit = form.getDepositUsdt();
                BigDecimal minDeposit = form.getMinLeaderAccountUsdt();
                // Checks run in order: a missing or non-positive deposit, then a deposit below the
                // minimum, then one above the spot balance available. A null minimum or a null
                // available amount skips its own check. For example, a deposit of 50 with a
                // minimum of 100 stops at the deposit warning instead of a toast.
                if (deposit == null || deposit.signum() <= 0) {
                    AppUtils.showToast(activity, R.string.copy_trade_project_create_deposit_empty);
                    return;
                }
                if (minDeposit != null && deposit.compareTo(minDeposit) < 0) {
                    activity.updateDepositWarning(deposit);
                    return;
                }
                BigDecimal available = form.getSpotAvailable();
                if (available != null && deposit.compareTo(available) > 0) {
                    AppUtils.showToast(activity, R.string.copy_trade_project_create_insufficient_balance);
                    return;
                }
                
                // Set only after every check passes, so a rejected form leaves the button enabled.
                activity.isSubmitting = true;
                activity.submitButton.setEnabled(false);

                String name = form.getName();
                String avatarUrl = form.getAvatarUrl();
                String intro = form.getIntro();
                // Trailing zeros are removed and plain notation is used, so 100.00 is sent as
                // "100" rather than "1E+2", and 12.50 as "12.5".
                String depositStr = (deposit.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                        : deposit.stripTrailingZeros()).toPlainString();
                
                ResponseRouter callback = new ResponseRouter(6, activity);
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("orgId", TradeViewHelper.getStoredUserId());
                map.put("userId", TradeViewHelper.getLoginUserId());
                map.put("name", name);
                map.put("depositUsdt", depositStr);
                // The avatar and the intro are sent only when non-empty, while the name and the
                // deposit are always sent.
                if (avatarUrl != null && !avatarUrl.isEmpty()) {
                    map.put("avatarUrl", avatarUrl);
                }
                if (intro != null && !intro.isEmpty()) {
                    map.put("intro", intro);
                }
                app.tls.AppUtils.postRequest(app.chars.AppHelper.joinWithBase("rest/mapi/v1/copy-trade/project/create"), map,
                        ProjectCreateResponse.class, callback);
                return;
            case 4:
                activity.editView.setVisibility(View.GONE);
                activity.mainView.setVisibility(View.VISIBLE);
                return;
            case 5:
                activity.avatarPicker.showPicker();
                return;
            default:
                // A blank name keeps the editor open and shows a toast.
                String editedName = StringUtils.getText(activity.editNameEdit);
                if (TextUtils.isEmpty(editedName)) {
                    AppUtils.showToast(activity, R.string.copy_trade_project_create_edit_name_empty);
                    return;
                }
                // The avatar URL already in the form is written back unchanged, so saving replaces
                // only the name.
                String avatarUrl2 = activity.presenter.projectForm == null
                        ? null
                        : activity.presenter.projectForm.getAvatarUrl();
                ZalmeVikProjectCreatePresenter namePresenter = activity.presenter;
                LeaderProfile editedForm = namePresenter.projectForm;
                if (editedForm != null) {
                    editedForm.setName(editedName);
                    namePresenter.projectForm.setAvatarUrl(avatarUrl2);
                    // bindLeaderProject refreshes the main view with the updated form only while
                    // the presenter still has a UI attached.
                    if (namePresenter.getUI() != null) {
                        ((ZalmeVikProjectCreateActivity) namePresenter.getUI())
                                .bindLeaderProject(namePresenter.projectForm);
                    }
                }
                activity.editView.setVisibility(View.GONE);
                activity.mainView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
