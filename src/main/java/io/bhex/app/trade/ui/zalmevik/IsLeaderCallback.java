/*
 * Reads whether the current user is a leader, then redraws the square fragment's leader card and
 * refreshes the host's tabs from the answer.
 */
package io.bhex.app.trade.ui.zalmevik;

import app.tls.TradeViewHelper;
import request.JsonParseCallback;
import io.bhex.sdk.trade.zalmevik.bean.IsLeaderResponse;

public final class IsLeaderCallback extends JsonParseCallback {

    public final ZalmeVikSquareFragment fragment;

    public IsLeaderCallback(ZalmeVikSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override // request.JsonParseCallback
    public void onSuccess(Object obj) {
        IsLeaderResponse response = (IsLeaderResponse) obj;
        // Nothing happens once the fragment is detached, or when the reply lacks code "0" or data.
        if (this.fragment.isAdded() && response != null && "0".equals(response.getCode()) && response.getData() != null) {
            // The answer is stored in the static TradeViewHelper.isLeader before the card and tabs
            // are redrawn.
            TradeViewHelper.isLeader = response.getData().isLeader();
            this.fragment.updateApplyLeaderCard(null);
            // Tabs are refreshed only when the host activity is a ZalmeVikContainerActivity.
            if (this.fragment.getActivity() instanceof ZalmeVikContainerActivity) {
                ((ZalmeVikContainerActivity) this.fragment.getActivity()).refreshTabs();
            }
        }
    }
}
