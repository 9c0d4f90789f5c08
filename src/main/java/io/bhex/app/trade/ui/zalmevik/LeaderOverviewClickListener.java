/*
 * Dispatches taps in the leader's active-project fragment by action type. Type 0 opens the project
 * editor, 1 asks the server for a stop preview, 2 opens the follower list, 3 brings the copy-trade
 * container to tab 3, and any other value starts the apply-and-create flow under a session check.
 * Types 0 to 2 read the fragment's leaderOverview and do nothing while it is null.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.LinkedHashMap;

import app.tls.AppUtils;
import app.tls.TradeViewHelper;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;
import io.bhex.sdk.trade.zalmevik.bean.ProjectStopPreviewResponse;
import session.SessionGuard;

public final class LeaderOverviewClickListener implements View.OnClickListener {
    public final int actionType;
    public final LeaderActiveFragment fragment;

    public LeaderOverviewClickListener(LeaderActiveFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                LeaderOverviewResponse.LeaderProjectEntry overview = fragment.leaderOverview;
                if (overview != null) {
                    // Only the exact status "PENDING" marks the audit as pending; any other or
                    // null status counts as not pending.
                    boolean auditPending = "PENDING".equals(overview.getAuditDisplayStatus());
                    Context context = fragment.getContext();
                    String displayName = fragment.leaderOverview.getDisplayName();
                    String displayAvatarUrl = fragment.leaderOverview.getDisplayAvatarUrl();
                    String displayIntro = fragment.leaderOverview.getDisplayIntro();
                    Intent intent = new Intent(context, ZalmeVikProjectEditActivity.class);
                    intent.putExtra("extra_copy_trade_edit_name", displayName);
                    intent.putExtra("extra_copy_trade_edit_avatar", displayAvatarUrl);
                    intent.putExtra("extra_copy_trade_edit_intro", displayIntro);
                    intent.putExtra("extra_copy_trade_edit_audit_pending", auditPending);
                    // Request code 1801 is how the fragment recognises the editor's result.
                    fragment.startActivityForResult(intent, 1801);
                }
                break;
            }
            case 1: {
                LeaderOverviewResponse.LeaderProjectEntry overview = fragment.leaderOverview;
                if (overview != null) {
                    // The project id is captured now so that StopPreviewCallback works on this
                    // project even if the overview changes before the reply arrives.
                    long projectId = overview.getProjectId();
                    StopPreviewCallback callback = new StopPreviewCallback(fragment, projectId);
                    LinkedHashMap map = new LinkedHashMap<>();
                    map.put("orgId", TradeViewHelper.getStoredUserId());
                    map.put("userId", TradeViewHelper.getLoginUserId());
                    map.put("projectId", projectId);
                    // The parameters are posted in insertion order to the stop-preview endpoint,
                    // and the reply is parsed as ProjectStopPreviewResponse.
                    AppUtils.postRequest(app.chars.AppHelper.joinWithBase("rest/mapi/v1/copy-trade/project/stop-preview"), map,
                            ProjectStopPreviewResponse.class, callback);
                }
                break;
            }
            case 2:
                if (fragment.leaderOverview != null) {
                    NavigationUtils.startFollowerList(fragment.getContext(), fragment.leaderOverview.getProjectId(),
                            fragment.leaderOverview.getDisplayName(), fragment.leaderOverview.getDisplayAvatarUrl(),
                            fragment.leaderOverview.getFollowerCount(), fragment.leaderOverview.getMaxFollowersSnapshot());
                }
                break;
            case 3: {
                Context context = fragment.getContext();
                // getContext is null once the fragment is detached, and in that case the tap is
                // dropped.
                if (context != null) {
                    Intent intent = new Intent(context, ZalmeVikContainerActivity.class);
                    intent.putExtra("copy_trade_tab", 3);
                    // REORDER_TO_FRONT brings a running container to the front instead of stacking
                    // another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                }
                break;
            }
            default:
                // Hands off to ZalmeVikActionRunnable mode 0, which chains a second verification
                // step before opening project creation.
                SessionGuard.runWithSession(fragment.getActivity(), new ZalmeVikActionRunnable(fragment, 0));
                break;
        }
    }
}
