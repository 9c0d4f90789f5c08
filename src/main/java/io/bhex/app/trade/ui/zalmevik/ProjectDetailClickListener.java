/*
 * Dispatches taps on the project-detail screen by action type. Type 0 goes back, 1 opens the
 * follower list, and 2 to 4 open help dialogs for the return, drawdown and win-rate metrics. Any
 * other value is the follow action: a user who is a leader gets UnclosedLeaderDialogFragment
 * instead, with ProjectDetailRefreshListener as its confirm handler. Everyone else goes to the
 * follow settings for the project named in the launching intent.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

import com.ie.exchange.R;

import app.zalmevik.LeaderDetail;
import app.tls.TradeViewHelper;
import io.bhex.app.utils.NavigationUtils;

public final class ProjectDetailClickListener implements View.OnClickListener {
    public final int actionType;
    public final ZalmeVikProjectDetailActivity activity;

    public ProjectDetailClickListener(ZalmeVikProjectDetailActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                activity.onBackPressed();
                break;
            case 1: {
                LeaderDetail detail = activity.detail;
                // The follower list does not open while detail is still null or the project status
                // is "STOPPED".
                if (detail != null && !"STOPPED".equals(detail.getStatus())) {
                    NavigationUtils.startFollowerList(activity, activity.detail.getProjectId(),
                            activity.detail.getNamePublic(), activity.detail.getLeaderAvatarUrl(),
                            activity.detail.getFollowerCount(), activity.detail.getFollowerLimit());
                }
                break;
            }
            case 2:
                activity.showHelpDialog(R.string.copy_trade_project_detail_metric_return_label,
                        R.string.copy_trade_project_detail_help_return);
                break;
            case 3:
                activity.showHelpDialog(R.string.copy_trade_project_detail_metric_drawdown_label,
                        R.string.copy_trade_project_detail_help_drawdown);
                break;
            case 4:
                activity.showHelpDialog(R.string.copy_trade_project_detail_metric_win_rate_label,
                        R.string.copy_trade_project_detail_help_win_rate);
                break;
            default:
                // A leader is sent to the dialog instead of the follow settings. Confirming it
                // opens the copy-trade container through ProjectDetailRefreshListener.onConfirm.
                if (TradeViewHelper.isLeader) {
                    if (activity.getSupportFragmentManager() != null) {
                        UnclosedLeaderDialogFragment dialog = new UnclosedLeaderDialogFragment();
                        dialog.listener = new ProjectDetailRefreshListener(activity);
                        dialog.show(activity.getSupportFragmentManager(), "copy_trade_unclosed_leader");
                    }
                } else {
                    // The project id, name and avatar come from the extras that launched this
                    // activity, not from the loaded detail. A missing id arrives as 0.
                    NavigationUtils.startFollowSetting(activity,
                            activity.getIntent().getLongExtra("extra_copy_trade_project_id", 0L),
                            activity.getIntent().getStringExtra("extra_copy_trade_project_name"),
                            activity.getIntent().getStringExtra("extra_copy_trade_project_avatar"));
                }
                break;
        }
    }
}
