/*
 * Handles taps on the project-edit screen. Type 0 closes it, type 1 opens the avatar picker, and
 * any other value saves. Saving needs an enabled confirm, no pending audit and a non-empty name.
 * It then compares the name, intro and avatar with their original values. If nothing changed, the
 * screen closes with no result set. Otherwise it returns RESULT_OK carrying the new name, avatar
 * and intro to the caller.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import util.StringUtils;
public final class ProjectEditClickListener implements View.OnClickListener {
    public final int actionType;
    public final ZalmeVikProjectEditActivity activity;

    public ProjectEditClickListener(ZalmeVikProjectEditActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.helper.showPicker();
                break;
            default:
                // Save does nothing while confirmEnabled is false. During a pending audit it only
                // shows a notice.
                if (activity.confirmEnabled) {
                    if (activity.auditPending) {
                        AppUtils.showInfo(activity,
                                activity.getString(R.string.copy_trade_leader_project_detail_edit_audit_pending));
                    } else {
                        String name = StringUtils.getText(activity.nameInput);
                        String intro = StringUtils.getText(activity.introInput);
                        if (TextUtils.isEmpty(name)) {
                            AppUtils.showWarning(activity, R.string.copy_trade_project_create_edit_name_empty);
                        } else {
                            // A null original name or intro counts as empty and is trimmed before
                            // the comparison, so surrounding spaces alone do not count as an edit.
                            // The avatar is compared untrimmed.
                            String originalName = activity.originalName == null ? "" : activity.originalName.trim();
                            String originalIntro = activity.originalIntro == null ? "" : activity.originalIntro.trim();
                            String originalAvatar = activity.originalAvatar == null ? "" : activity.originalAvatar;
                            String avatar = activity.currentAvatar != null ? activity.currentAvatar : "";
                            if (name.equals(originalName) && intro.equals(originalIntro)
                                    && avatar.equals(originalAvatar)) {
                                // Closing with no result leaves the caller without RESULT_OK, so
                                // it makes no update.
                                activity.finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("result_copy_trade_edit_name", name);
                                // The raw currentAvatar is sent, so the extra is null when no
                                // avatar is set, even though the comparison above treated null as
                                // empty.
                                intent.putExtra("result_copy_trade_edit_avatar", activity.currentAvatar);
                                intent.putExtra("result_copy_trade_edit_intro", intro);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        }
                    }
                }
                break;
        }
    }
}
