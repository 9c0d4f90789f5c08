/*
 * Handles the reply to a check of whether the user may apply as a leader. Both onSuccess and
 * onError first clear the shared id.AppUtils.zalmeVikApplying flag, then stop quietly if
 * id.AppUtils.canShowDialog rejects the activity and fragment manager. A reply with code "0", data
 * and an allowed status runs onAllowed. Any other well-formed reply opens a
 * ZalmeVikBlockDialogFragment, either with a fixed message chosen from the block reason or with a
 * count of active follows and a jump to them. Malformed replies and errors show the network-error
 * toast.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.LeaderCanApplyResponse;
import io.bhex.sdk.trade.zalmevik.bean.LeaderCanApplyResponse.CanApplyData;

/**
 * Callback of the leader apply check.
 * Handles permission check success and failure
 */
public final class ApplyLeaderCallback extends JsonParseCallback {

    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    /**
     * Runs only when the server reports the user may apply; the caller decides what happens next.
     */
    public final Runnable onAllowed;
    /**
     * Passed to the block dialog as creating_project, and only in the follow-count branch.
     */
    public final boolean creatingProject;

    public ApplyLeaderCallback(FragmentActivity activity,
                               FragmentManager fragmentManager,
                               Runnable onAllowed,
                               boolean creatingProject) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.onAllowed = onAllowed;
        this.creatingProject = creatingProject;
    }

    @Override
    public final void onSuccess(Object data) {
        LeaderCanApplyResponse response = (LeaderCanApplyResponse) data;
        // The flag is reset before the dialog guard, so it is cleared even when nothing can be
        // shown.
        id.AppUtils.zalmeVikApplying = false;
        if (!id.AppUtils.canShowDialog(activity, fragmentManager)) return;

        // Any reply other than code "0" with data is treated as a network failure. For example, a
        // null response and a code "1" reply show the same toast.
        if (response == null || !"0".equals(response.getCode()) || response.getData() == null) {
            AppUtils.showToast(activity, R.string.string_net_exception);
            return;
        }

        LeaderCanApplyResponse.CanApplyData canApplyData = response.getData();
        if (canApplyData.isApplyLeaderStatus()) {
            onAllowed.run();
            return;
        }

        String blockReason = canApplyData.getApplyBlockReason();
        // Zero means no known reason matched. A null reason, or one outside the four below, falls
        // through to the follow-count dialog.
        int messageResId = 0;
        if ("SPOT_BALANCE_INSUFFICIENT".equals(blockReason)) {
            messageResId = R.string.copy_trade_project_create_insufficient_balance;
        } else if ("QUESTIONNAIRE_REQUIRED".equals(blockReason)) {
            messageResId = R.string.copy_trade_project_create_futures_questionnaire_required;
        } else if ("EXITING_FOLLOW".equals(blockReason)) {
            messageResId = R.string.copy_trade_apply_block_exiting_follow;
        } else if ("HAS_RUNNING_LEADER_PROJECT".equals(blockReason)) {
            messageResId = R.string.copy_trade_project_create_already_leader;
        }

        ZalmeVikBlockDialogFragment dialog;
        if (messageResId != 0) {
            dialog = new ZalmeVikBlockDialogFragment();
            Bundle args = new Bundle();
            args.putInt("content_res", messageResId);
            args.putBoolean("show_follow_jump", false);
            dialog.setArguments(args);
        } else {
            // activeFollowInfo wins over activeFollowName when both are present, and with neither
            // the count stays 0. For example, three entries in activeFollowInfo give follow_count
            // 3.
            int count = 0;
            if (canApplyData.getActiveFollowInfo() != null) {
                count = canApplyData.getActiveFollowInfo().size();
            } else if (canApplyData.getActiveFollowName() != null) {
                count = canApplyData.getActiveFollowName().size();
            }
            dialog = new ZalmeVikBlockDialogFragment();
            Bundle args = new Bundle();
            args.putInt("follow_count", Math.max(0, count));
            args.putBoolean("creating_project", creatingProject);
            args.putBoolean("show_follow_jump", true);
            dialog.setArguments(args);
        }
        dialog.show(fragmentManager, "copy_trade_apply_block");
    }

    @Override
    public final void onError(Throwable e) {
        // Uses the same flag reset and dialog guard as onSuccess; every error maps to the
        // network-exception toast.
        id.AppUtils.zalmeVikApplying = false;
        if (!id.AppUtils.canShowDialog(activity, fragmentManager)) return;
        AppUtils.showToast(activity, R.string.string_net_exception);
    }
}
