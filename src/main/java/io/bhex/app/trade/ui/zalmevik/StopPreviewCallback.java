/*
 * Handles the reply to a stop preview for one project and decides whether to block the stop or ask
 * for confirmation. When the preview says the project cannot close, a notice shows its block
 * reason. Otherwise it opens StopProjectDialog with the preview counts as arguments and a
 * ProjectRef pointing back to the fragment, which StopProjectClickListener later uses to send the
 * stop request.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.ProjectStopPreviewResponse;
import model.ProjectRef;

public final class StopPreviewCallback extends JsonParseCallback {

    public final LeaderActiveFragment fragment;

    /**
     * The id this callback was created with goes into the ProjectRef, while the dialog arguments
     * take the id from the reply.
     */
    public final long projectId;

    public StopPreviewCallback(LeaderActiveFragment leaderActiveFragment, long j) {
        this.fragment = leaderActiveFragment;
        this.projectId = j;
    }

    @Override
    public final void onSuccess(Object obj) {
        ProjectStopPreviewResponse projectStopPreviewResponse = (ProjectStopPreviewResponse) obj;
        LeaderActiveFragment host = this.fragment;
        if (host.isAdded()) {
            ProjectStopPreviewResponse.StopPreview data =
                    projectStopPreviewResponse == null ? null : projectStopPreviewResponse.getData();
            // The stop is blocked only when data exists and canClose is false. A null response or
            // null data reaches neither branch, so nothing is shown.
            if (data != null && !data.isCanClose()) {
                String blockReason = data.getBlockReason();
                if (TextUtils.isEmpty(blockReason)) {
                    // An empty block reason falls back to the generic blocked text.
                    blockReason = host.getString(R.string.copy_trade_leader_project_stop_blocked_toast);
                }
                AppUtils.showNotice(host.getContext(), blockReason);
            } else if (host.getParentFragmentManager() != null && data != null) {
                // Here canClose is true, yet arg_can_close is still stored because the dialog
                // decides its button state only from its arguments.
                StopProjectDialog stopProjectDialog = new StopProjectDialog();
                Bundle bundle = new Bundle();
                bundle.putLong("arg_project_id", data.getProjectId());
                bundle.putInt("arg_leader_position_count", data.getLeaderOpenPositionCount());
                bundle.putInt("arg_follower_position_count", data.getFollowerOpenPositionCount());
                bundle.putInt("arg_follower_count", data.getFollowerCount());
                bundle.putString("arg_project_status", data.getProjectStatus());
                bundle.putBoolean("arg_can_close", data.isCanClose());
                bundle.putString("arg_block_reason", data.getBlockReason());
                stopProjectDialog.setArguments(bundle);
                stopProjectDialog.project = new ProjectRef(host, this.projectId);
                // The dialog is shown on the parent fragment manager under this tag.
                stopProjectDialog.show(host.getParentFragmentManager(), "copy_trade_project_stop_confirm");
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        Fragment host = this.fragment;
        if (host.isAdded()) {
            AppUtils.showToast(host.getContext(), R.string.string_net_error);
        }
    }
}
