/*
 * Confirm callback used after a login check on an OTC list item. On confirmation with a logged-in
 * user, it opens the detail screen and passes the item and the presenter's current config as
 * intent extras. The negative branch shows a message, and the neutral branch dismisses the loading
 * indicator.
 */
package io.bhex.app.otc.ui;

import android.app.Activity;
import android.content.Intent;

import io.bhex.app.utils.ConfirmCallback;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcListResponse;
import app.otc.presenter.OtcTradeState;

public final class OtcDetailNavigationCallback implements ConfirmCallback {

    public final OtcFragment fragment;

    public final OtcListResponse.OtcItemBean item;

    public OtcDetailNavigationCallback(OtcFragment fragment, OtcListResponse.OtcItemBean item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onNegative() {
        fragment.showMessage("");
    }

    @Override
    public final void onNeutral() {
        fragment.dismissLoading();
    }

    @Override
    public final void onConfirm(boolean isLogged) {
        // When the user is not logged in, confirming does nothing here.
        if (isLogged) {
            OtcFragment fragment1 = fragment;
            Activity activity = fragment1.getActivity();

            OtcConfigResponse config = fragment1.presenter.config;
            Intent intent = new Intent();
            intent.putExtra("item", item);
            intent.putExtra("config", config);
            intent.setClass(activity, OtcDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
