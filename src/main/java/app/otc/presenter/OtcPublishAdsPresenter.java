package app.otc.presenter;

import java.util.HashMap;

import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.request.AssetApi;
import app.tls.TradeViewHelper;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.otc.bean.OtcConfigResponse;

/**
 * Ad publishing form: loads the OTC config (tokens, fiat currencies) and the user's OTC info on
 * attach, and the balance of the chosen token.
 */
public final class OtcPublishAdsPresenter extends BaseAppCompatActivity<OtcPublishAdsView> {
    public HashMap<String, Object> paramsMap;
    public HashMap<String, Object> cacheMap;
    public String currentKey;
    public String currencyId;
    public OtcConfigResponse.TokenBean tokenConfig;

    @Override
    public final void onUIReady(BaseCoreActivity activity, OtcPublishAdsView view) {
        super.onUIReady(activity, view);
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcConfig;
        NetworkClient.getInstance().enqueue(builder.build(), OtcConfigResponse.class, new OtcPublishAdsCallback(this, 1));
        TradeViewHelper.fetchOtcUserInfo(new OtcPublishAdsCallback(this, 2));
    }

    public final void onAdsTokenItemSelected(OtcConfigResponse.TokenBean token) {
        tokenConfig = token;
        loadPaymentTerms(token);
    }

    /**
     * What the ad may offer for the chosen token and fiat currency: the free balance of the token
     * (OtcPublishAdsCallback kind 3). Sends nothing when isLoggedIn() is false.
     */
    public final void loadPaymentTerms(OtcConfigResponse.TokenBean token) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        AssetApi.queryAssetData(token.getTokenId(), new OtcPublishAdsCallback(this, 3));
    }
}
