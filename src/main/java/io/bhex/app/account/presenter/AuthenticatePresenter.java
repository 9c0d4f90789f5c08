/*
 * Loads the ID card types for the KYC identity screen: once the screen is attached, a GET request
 * to the card-type URL is queued, and its reply is parsed as KycCardTypeResponse and handed to a
 * CardTypeCallback holding this presenter.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.common.AppUtils;
import app.network.NetworkClient;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.sdk.config.bean.KycCardTypeResponse;

/**
 * Presenter of the KYC basic identity screen. Attaching loads the ID card types the screen offers.
 */
public final class AuthenticatePresenter extends BaseAppCompatActivity {
    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // The cast throws ClassCastException before any request if the view is not a
        // WithdrawCoinView.
        super.onUIReady(baseCoreActivity, (WithdrawCoinView) activeCheckable);
        io.bhex.baselib.network.params.GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.idCardType;
        NetworkClient.getInstance().enqueue(new GetParams(builder), KycCardTypeResponse.class, new CardTypeCallback(this));
    }
}
