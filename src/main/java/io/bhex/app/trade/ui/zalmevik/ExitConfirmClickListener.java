/*
 * Handles taps on the two buttons of the follow-exit confirmation dialog. Action 0 only closes the
 * dialog; any other action takes the confirm path. The confirm path reads the project from the
 * dialog and the host fragment from the dialog's presenter field, then asks that fragment's
 * presenter for the matching follow record. It posts orgId, userId and followId to the copy-trade
 * exit endpoint, with a FollowExitCallback bound to the fragment and project id. The dialog's
 * exiting flag is the state shared between the dialog and this listener, and it stops repeat
 * confirms.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

import com.ie.exchange.R;

import app.zalmevik.SettlementSummary;
import io.bhex.app.trade.presenter.ZalmeVikPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.FollowExitResponse;
import io.bhex.sdk.trade.zalmevik.bean.FollowListResponse;
import app.tls.TradeViewHelper;

import java.util.LinkedHashMap;

public final class ExitConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final FollowExitConfirmDialog dialog;

    public ExitConfirmClickListener(FollowExitConfirmDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // action 0 cancels the dialog, any other value confirms leaving the project
        switch (this.action) {
            case 0:
                this.dialog.dismissAllowingStateLoss();
                return;
            default: {
                FollowExitConfirmDialog exitDialog = this.dialog;
                // Only the first confirm tap gets through. It sets exiting and disables the
                // button, so later taps on this dialog neither send a second request nor dismiss
                // the dialog again.
                if (!exitDialog.exiting) {
                    exitDialog.exiting = true;
                    view.setEnabled(false);
                    // The dialog field named presenter holds a ProjectStatusToggleListener. Its
                    // host fragment, not the listener itself, owns the presenter that searches the
                    // follow list.
                    ProjectStatusToggleListener listener = exitDialog.presenter;
                    if (listener != null) {
                        SettlementSummary project = exitDialog.project;
                        if (project != null) {
                            long projectId = project.getProjectId();
                            FollowerDashboardFragment fragment = listener.host;
                            FollowListResponse.FollowInfo follow = fragment.presenter.findFollowByProjectId(projectId);
                            long followId;
                            if (follow != null) {
                                followId = follow.getFollowId();
                            } else {
                                followId = 0L;
                            }
                            // A missing follow record becomes 0, and any id not above zero shows
                            // the network-error toast instead of sending a request. For example, a
                            // project with no follow entry gives followId 0, so only the toast
                            // appears.
                            if (followId <= 0L) {
                                AppUtils.showToast(fragment.getContext(), R.string.string_net_error);
                            } else {
                                // The result is handled by the callback against the fragment and
                                // the project id, not against this dialog, which is already gone
                                // by the time the response arrives.
                                FollowExitCallback callback = new FollowExitCallback(fragment, projectId);
                                LinkedHashMap map = new LinkedHashMap<>();
                                map.put("orgId", TradeViewHelper.getStoredUserId());
                                map.put("userId", TradeViewHelper.getLoginUserId());
                                map.put("followId", followId);
                                app.tls.AppUtils.postRequest(app.chars.AppHelper.joinWithBase("rest/mapi/v1/copy-trade/follow/exit"), map,
                                        FollowExitResponse.class, callback);
                            }
                        }
                    }
                    // The dismiss runs on every first confirm, whether the request was sent, the
                    // toast was shown, or the presenter or project was null.
                    exitDialog.dismissAllowingStateLoss();
                }
                return;
            }
        }
    }
}
