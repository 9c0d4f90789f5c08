/*
 * Dialog callback for editing one ad. onConfirm does nothing; onCancel2 asks the owning fragment's
 * presenter to take the stored ad offline.
 */
package io.bhex.app.otc.ui;

import io.bhex.app.utils.ActionCallback;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;
import app.otc.presenter.AdsListPresenter;

public final class OtcAdsModifyCallback implements ActionCallback {

    public final OtcAdsFragment fragment;
    public final OtcAdsListResponse.AdBean adItem;

    public OtcAdsModifyCallback(OtcAdsFragment fragment, OtcAdsListResponse.AdBean adItem) {
        this.fragment = fragment;
        this.adItem = adItem;
    }

    @Override
    public final void onConfirm() {}

    @Override
    public final void onCancel2() {
        AdsListPresenter presenter = this.fragment.presenter;

        // true here is the only difference from OtcAdsDeleteCallback, which passes false for the
        // same call.
        presenter.takeAdOffline(adItem, true);
    }
}
