/*
 * Applies the reply of a position-order request to LeaderActiveFragment, but only if the reply
 * still matches what the fragment shows. The fragment must still be added, its overview must carry
 * the same project id, and its positionSession and positionVersion must equal the snapshots taken
 * when the request was sent. A stale reply is dropped. A current reply that fails checkResponse,
 * or a thrown error, clears the list by passing null to showPositionOrders.
 */
package io.bhex.app.trade.ui.zalmevik;

import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse;

import request.JsonParseCallback;
import app.chars.AppHelper;

public final class LeaderPositionOrderCallback extends JsonParseCallback {
    public final LeaderActiveFragment detail;
    public final long projectId;
    /**
     * The fragment's positionSession when the request was sent. The reply is ignored if the
     * fragment's value has changed since.
     */
    public final long sessionSnapshot;
    /**
     * The fragment's positionVersion when the request was sent. PositionOrderRefreshCallback
     * raises that version, which makes this reply stale.
     */
    public final long versionSnapshot;

    public LeaderPositionOrderCallback(LeaderActiveFragment detail, long projectId, long sessionSnapshot,
            long versionSnapshot) {
        this.detail = detail;
        this.projectId = projectId;
        this.sessionSnapshot = sessionSnapshot;
        this.versionSnapshot = versionSnapshot;
    }

    @Override
    public final void onSuccess(Object o) {
        FuturesPositionOrderResponse response = (FuturesPositionOrderResponse) o;
        boolean success = AppHelper.checkResponse(response, false);
        if (!success) {
            if (detail.isAdded()) {
                LeaderOverviewResponse.LeaderProjectEntry overview = detail.leaderOverview;
                if (overview != null && overview.getProjectId() == projectId
                        && sessionSnapshot == detail.positionSession && versionSnapshot == detail.positionVersion) {
                    detail.showPositionOrders(null);
                }
            }
        } else if (detail.isAdded()) {
            LeaderOverviewResponse.LeaderProjectEntry overview = detail.leaderOverview;
            if (overview != null && overview.getProjectId() == projectId
                    && sessionSnapshot == detail.positionSession && versionSnapshot == detail.positionVersion) {
                detail.showPositionOrders(response.getArray());
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (detail.isAdded()) {
            LeaderOverviewResponse.LeaderProjectEntry overview = detail.leaderOverview;
            if (overview != null && overview.getProjectId() == projectId
                    && sessionSnapshot == detail.positionSession && versionSnapshot == detail.positionVersion) {
                detail.showPositionOrders(null);
            }
        }
    }
}
