/*
 * Handles the reply to a leader-status request: when the container activity is not finishing or
 * destroyed and the reply has code "0" with data, it stores the leader flag in
 * TradeViewHelper.isLeader and rebuilds the activity's tabs.
 */
package io.bhex.app.trade.ui.zalmevik;

import request.JsonParseCallback;
import app.tls.TradeViewHelper;
import io.bhex.sdk.trade.zalmevik.bean.IsLeaderResponse;

public final class LeaderStatusCallback extends JsonParseCallback {
    public final ZalmeVikContainerActivity activity;

    public LeaderStatusCallback(ZalmeVikContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        IsLeaderResponse data = (IsLeaderResponse)result;
        ZalmeVikContainerActivity container;
        if (!(container = this.activity).isFinishing() && !container.isDestroyed() && data != null &&
            "0".equals(data.getCode()) && data.getData() != null) {
            TradeViewHelper.isLeader = data.getData().isLeader();
            container.refreshTabs();
        }
    }
}
