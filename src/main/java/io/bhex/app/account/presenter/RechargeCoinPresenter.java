/*
 * Requests the deposit address for a token and chain on the current account. The CoinAddressBean
 * reply goes to a ResultCallback built with 22 and this presenter, wrapped with the current view
 * through CallbackWrapper.
 */
package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.CoinAddressBean;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.support.UserManager;
import app.net.callback.CallbackWrapper;

/**
 * Presenter for the deposit address screen. It requires a RechargeCoinPageView on attach.
 */
public final class RechargeCoinPresenter extends BaseAppCompatActivity
{
    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable)
    {
        super.onUIReady(baseCoreActivity, (RechargeCoinPageView)activeCheckable);
    }

    public final void requestCoinAddress(String tokenId, String chainType)
    {

        // getUI() is read when the request is made, so the result is tied to whatever view is
        // attached at that moment.
        CallbackWrapper callbackWrapper = CallbackWrapper.wrap(getUI(), new ResultCallback(22,this));
        PostParams postParams;

        PostParamsBuilder postParamsBuilder = com.bumptech.glide.CommonHelper.newPostParams();

        postParamsBuilder.url = app.common.AppUtils.depositAddress;

        // The account id is read from UserManager on each call, so a switched account is picked up
        // without recreating the presenter.
        postParamsBuilder.addParam(UserManager.getInstance().getAccountId(), "account_id");

        postParamsBuilder.addParam(tokenId, "token_id");

        postParamsBuilder.addParam(chainType, "chain_type");

        postParams = postParamsBuilder.build();

        NetworkClient.getInstance().enqueue(postParams, CoinAddressBean.class, callbackWrapper);

    }
}
