/*
 * A reply is applied only while the fragment is added, still shows the same project and the
 * response passes checkResponse. A failed or mismatched reply leaves the shown list untouched
 * instead of clearing it.
 */
package io.bhex.app.trade.ui.zalmevik;

import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse;

import request.JsonParseCallback;
import app.chars.AppHelper;

/**
 * Refresh reply with no session or version check. On success it bumps positionVersion, so older
 * LeaderPositionOrderCallback replies are discarded.
 */
public final class PositionOrderRefreshCallback extends JsonParseCallback {
    public final LeaderActiveFragment detail;
    public final long projectId;

    public PositionOrderRefreshCallback(LeaderActiveFragment detail, long projectId) {
        this.detail = detail;
        this.projectId = projectId;
    }

    @Override
    public final void onSuccess(Object o) {
        FuturesPositionOrderResponse response = (FuturesPositionOrderResponse) o;
        if (detail.isAdded()) {
            LeaderOverviewResponse.LeaderProjectEntry overview = detail.leaderOverview;
            if (overview != null && overview.getProjectId() == projectId
                    && AppHelper.checkResponse(response, false)) {
                // The version is raised before the list is shown, so any earlier request still in
                // flight fails its version check when it returns.
                detail.positionVersion += 1L;
                detail.showPositionOrders(response.getArray());
            }
        }
    }
}
