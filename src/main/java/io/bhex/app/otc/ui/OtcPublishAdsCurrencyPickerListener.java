/*
 * Handles the currency picker on OtcPublishAdsActivity. A chosen fiat currency is stored on the
 * activity, applied to the screen, and copied as currencyId into the presenter, which reloads
 * payment terms if a token config is already set. On dismissal the mask view is faded out of its
 * parent, the reference is cleared, and the status bar is animated back to originalStatusBarColor.
 */
package io.bhex.app.otc.ui;

import android.view.View;
import android.view.ViewGroup;

import app.otc.presenter.OtcPublishAdsPresenter;
import app.ui.animation.WindowAnimations;
import io.bhex.app.common.ui.picker.ItemPickListener;
import io.bhex.app.common.ui.picker.PickerItem;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import pay.FiatPickerItem;

/**
 * 広告掲載画面の Currency ピッカーの ItemPickListener。
 */
public final class OtcPublishAdsCurrencyPickerListener implements ItemPickListener {

    private final OtcPublishAdsActivity activity;

    public OtcPublishAdsCurrencyPickerListener(OtcPublishAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(PickerItem item) {
        FiatPickerItem fiatItem = (FiatPickerItem) item;
        OtcConfigResponse.CurrencyBean currency = fiatItem.getCurrencyBean();
        if (currency != null) {
            OtcPublishAdsActivity a = this.activity;
            a.selectedCurrency = currency;
            a.applyCurrency(currency);
            OtcPublishAdsPresenter presenter = a.presenter;
            presenter.currencyId = currency.getCurrencyId();
            OtcConfigResponse.TokenBean tokenConfig = presenter.tokenConfig;
            // If no tokenConfig is set yet, only currencyId changes here and payment terms are not
            // reloaded.
            if (tokenConfig != null) {
                presenter.loadPaymentTerms(tokenConfig);
            }
        }
    }

    @Override
    public void onDismiss() {
        OtcPublishAdsActivity a = this.activity;
        View maskView = a.maskView;
        // Because the reference is cleared after removal, a second dismiss returns here and does
        // nothing.
        if (maskView == null) return;
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            WindowAnimations.fadeOutAndRemove(parent, a.maskView);
        }
        a.maskView = null;
        WindowAnimations.animateStatusBarColor(a.getWindow(), a.originalStatusBarColor);
    }
}
