/*
 * Handles the token picker on OtcPublishAdsActivity. The chosen TokenBean is stored as
 * selectedTokenConfig. Only when it has a non-empty token id is it passed to the presenter's
 * onAdsTokenItemSelected and then applied to the screen. Dismissal removes the mask view and
 * restores the status bar color as the currency picker does.
 */
package io.bhex.app.otc.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.ui.animation.WindowAnimations;
import app.otc.presenter.OtcPublishAdsPresenter;
import io.bhex.app.common.ui.picker.ItemPickListener;
import io.bhex.app.common.ui.picker.PickerItem;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import pay.TokenPickerItem;

/**
 * 広告掲載画面の Token ピッカーの ItemPickListener。
 */
public final class OtcPublishAdsTokenPickerListener implements ItemPickListener {

    private final OtcPublishAdsActivity activity;

    public OtcPublishAdsTokenPickerListener(OtcPublishAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(PickerItem item) {
        TokenPickerItem tokenItem = (TokenPickerItem) item;
        OtcConfigResponse.TokenBean token = tokenItem.getTokenBean();
        if (token != null) {
            OtcPublishAdsActivity a = this.activity;
            // Stored even when the token id is empty, in which case neither the presenter nor the
            // screen is updated.
            a.selectedTokenConfig = token;
            if (!TextUtils.isEmpty(token.getTokenId())) {
                a.presenter.onAdsTokenItemSelected(token);
                a.applyToken(token);
            }
        }
    }

    @Override
    public void onDismiss() {
        OtcPublishAdsActivity b = this.activity;
        View maskView = b.maskView;
        if (maskView == null) return;
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            WindowAnimations.fadeOutAndRemove(parent, b.maskView);
        }
        b.maskView = null;
        WindowAnimations.animateStatusBarColor(b.getWindow(), b.originalStatusBarColor);
    }
}
