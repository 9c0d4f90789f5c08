/*
 * Handles the reply to a leader-status request made for MyAssetFragment. The result is applied
 * only if the request is still current and the session still matches the one that sent it. It then
 * writes the flag into TradeViewHelper's static isLeader field and redraws the distribution view
 * when the flag changed.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;

import request.JsonParseCallback;
import app.cookie2.CookieSession;
import app.tls.TradeViewHelper;
import app.support.UserManager;
import io.bhex.sdk.trade.zalmevik.bean.IsLeaderResponse;

public final class LeaderStatusCallback extends JsonParseCallback {
    public final MyAssetFragment fragment;
    public final int expectedId;
    public final String userId;
    public final String accountId;

    public LeaderStatusCallback(MyAssetFragment fragment, int expectedId, String userId,
                                String accountId) {
        this.fragment = fragment;
        this.expectedId = expectedId;
        this.userId = userId;
        this.accountId = accountId;
    }

    @Override
    public final void onSuccess(Object data) {
        IsLeaderResponse response = (IsLeaderResponse) data;
        // Each guard throws away a stale reply. expectedId must still equal fragment.initCount,
        // the fragment must be attached with a view, and the user must be logged in. userId and
        // accountId must still match the live user id and auth token captured at request time, and
        // the response must have code "0" and non-null data.
        if (expectedId == fragment.initCount && fragment.isAdded() &&
                fragment.getView() != null &&
                com.bumptech.glide.AppGlobals.isLoggedIn() &&
                TextUtils.equals(userId, UserManager.getInstance().getUserId()) &&
                TextUtils.equals(accountId, CookieSession.getInstance().authToken) &&
                response != null &&
                "0".equals(response.getCode()) &&
                response.getData() != null) {

            boolean leader = response.getData().isLeader();
            // Work happens only on a change, so repeated identical replies cause no redraw.
            if (leader != TradeViewHelper.isLeader) {
                TradeViewHelper.isLeader = leader;
                // The redraw runs only when currentAssetType is 99 and allAsset is loaded;
                // otherwise the new flag is just stored for later reads.
                if (fragment.currentAssetType == 99 &&
                        fragment.allAsset != null) {
                    fragment.distributionDataUpdate();
                }
            }
        }
    }
}
