/*
 * Network callback for a leader's project requests. Kind 0 handles the reply to an edit
 * submission, and any other kind handles a stop reply; StopProjectClickListener uses 1. Each path
 * first checks that the fragment is still added, then counts a non-null response with code "0" as
 * success. On success it shows a toast. If the fragment sits inside a LeaderDashboardFragment, it
 * may show the active list's empty state and asks the dashboard presenter to subscribe to its tabs
 * again. A successful stop also posts a CopyTradeRefreshEvent, and failures show the server
 * message or a fallback string.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ie.exchange.R;

import request.JsonParseCallback;
import events.CopyTradeRefreshEvent;
import io.bhex.app.trade.presenter.LeaderOverviewPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.ProjectEditSubmitResponse;
import io.bhex.sdk.trade.zalmevik.bean.ProjectStopResponse;

public final class ProjectSubmitCallback extends JsonParseCallback {

    public final int kind;

    public final LeaderActiveFragment fragment;

    public ProjectSubmitCallback(LeaderActiveFragment leaderActiveFragment, int i) {
        this.kind = i;
        this.fragment = leaderActiveFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                ProjectEditSubmitResponse projectEditSubmitResponse = (ProjectEditSubmitResponse) obj;
                Fragment host = this.fragment;
                // A reply can arrive after the fragment is removed, and getString would throw on a
                // detached fragment, so the reply is dropped.
                if (host.isAdded()) {
                    // A null reply or any code other than "0" is a failure. The server msg is
                    // shown, or the edit-failed text when msg is null or empty.
                    if (projectEditSubmitResponse == null || !"0".equals(projectEditSubmitResponse.getCode())) {
                        String msg = projectEditSubmitResponse == null ? null : projectEditSubmitResponse.getMsg();
                        AppUtils.showMessage(host.getContext(), TextUtils.isEmpty(msg) ? host.getString(R.string.copy_trade_leader_project_detail_edit_failed) : msg);
                        return;
                    }
                    AppUtils.showToast(host.getContext(), R.string.copy_trade_leader_project_detail_edit_submitted);
                    Fragment parentFragment = host.getParentFragment();
                    // Without a LeaderDashboardFragment parent, the toast is the only effect.
                    if (parentFragment instanceof LeaderDashboardFragment) {
                        LeaderDashboardFragment zalmeVikLeaderDashboardFragment = (LeaderDashboardFragment) parentFragment;
                        LeaderActiveFragment leaderActiveFragment = zalmeVikLeaderDashboardFragment.leaderListFragment;
                        // The empty state is shown only when the list fragment has its header card
                        // but no leader overview loaded.
                        if (leaderActiveFragment != null
                                && leaderActiveFragment.projectHeaderCard != null
                                && leaderActiveFragment.leaderOverview == null) {
                            leaderActiveFragment.showEmptyState();
                        }
                        // Asks the dashboard presenter to subscribe its tabs again so they follow
                        // the edit.
                        zalmeVikLeaderDashboardFragment.presenter.subscribeTabs();
                        return;
                    }
                    return;
                }
                return;
            default:
                ProjectStopResponse projectStopResponse = (ProjectStopResponse) obj;
                Fragment host2 = this.fragment;
                if (host2.isAdded()) {
                    // A stop succeeds only when the reply is non-null and its code is "0". On
                    // failure the server message is shown, or the network error text when there
                    // is none.
                    if (projectStopResponse != null
                            && "0".equals(projectStopResponse.getCode())) {
                        AppUtils.showToast(host2.getContext(), R.string.copy_trade_leader_project_detail_stop_success);
                        Fragment parentFragment2 = host2.getParentFragment();
                        if (parentFragment2 instanceof LeaderDashboardFragment) {
                            LeaderDashboardFragment zalmeVikLeaderDashboardFragment2 =
                                    (LeaderDashboardFragment) parentFragment2;
                            LeaderActiveFragment leaderActiveFragment2 =
                                    zalmeVikLeaderDashboardFragment2.leaderListFragment;
                            if (leaderActiveFragment2 != null
                                    && leaderActiveFragment2.projectHeaderCard != null
                                    && leaderActiveFragment2.leaderOverview == null) {
                                leaderActiveFragment2.showEmptyState();
                            }
                            zalmeVikLeaderDashboardFragment2.presenter.subscribeTabs();
                        }
                        // Unlike the edit path, the refresh event is posted even when there is no
                        // dashboard parent.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CopyTradeRefreshEvent());
                        return;
                    }
                    // For example, a reply with code "1" and an empty msg shows the network error
                    // text.
                    String msg2 = projectStopResponse == null ? null : projectStopResponse.getMsg();
                    AppUtils.showMessage(host2.getContext(), TextUtils.isEmpty(msg2) ? host2.getString(R.string.string_net_error) : msg2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Errors carry no server text. Edit failures show the edit-failed toast and stop failures
        // the network error toast, and only while the fragment is added.
        switch (this.kind) {
            case 0:
                Fragment host = this.fragment;
                if (host.isAdded()) {
                    AppUtils.showToast(host.getContext(), R.string.copy_trade_leader_project_detail_edit_failed);
                    return;
                }
                return;
            default:
                Fragment host2 = this.fragment;
                if (host2.isAdded()) {
                    AppUtils.showToast(host2.getContext(), R.string.string_net_error);
                    return;
                }
                return;
        }
    }
}
