/*
 * Routes each reply of the ad publishing form by kind to one branch of onSuccess. The config reply
 * picks the starting currency and token, the user info and balance replies fill fields of
 * OtcPublishAdsActivity, and the publish reply closes the form. Only kind 0 shows and hides the
 * loading hint, so the background loads of kinds 1 to 3 do not cover the form.
 */
package app.otc.presenter;

import java.util.List;

import com.ie.exchange.R;

import app.chars.AppHelper;
import app.network.ToastUtils;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.ui.OtcPublishAdsActivity;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcUserInfo;
import io.bhex.sdk.trade.bean.AssetDataResponse;
import request.JsonParseCallback;

/**
 * Replies for the ad publishing form. kind 0 (the default): the ad was published, the screen
 * closes; 1: the OTC config, whose first fiat currency and token (an edited ad's own) are
 * chosen; 2: the user's OTC info; 3: the free balance of the chosen token.
 */
public final class OtcPublishAdsCallback extends JsonParseCallback {
    public final OtcPublishAdsPresenter presenter;
    /**
     * This value picks the branch in onSuccess; any value other than 1, 2 or 3 is handled as the
     * publish reply.
     */
    public final int kind;

    public OtcPublishAdsCallback(OtcPublishAdsPresenter presenter) {
        this(presenter, 0);
    }

    public OtcPublishAdsCallback(OtcPublishAdsPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onStart() {
        if (kind == 0) {
            ((BaseActivity) presenter.getUI()).showLoadingHint("");
        }
    }

    @Override
    public final void onFinish() {
        if (kind == 0) {
            ((BaseActivity) presenter.getUI()).hideLoading();
        }
    }

    @Override
    public final void onSuccess(Object o) {
        OtcPublishAdsActivity activity = (OtcPublishAdsActivity) presenter.getUI();
        switch (kind) {
            case 1: {
                OtcConfigResponse config = (OtcConfigResponse) o;
                if (!AppHelper.checkResponse(config, true)) {
                    return;
                }
                activity.tokenConfigResponse = config;
                // An ad being edited keeps its own currency and token.
                OtcAdsListResponse.AdBean ad = activity.editingAd;
                List<OtcConfigResponse.CurrencyBean> currencies = config.getCurrency();
                // A currency already chosen on the screen is left alone, so a later config reply
                // does not reset it. A null or empty list chooses nothing.
                if (activity.selectedCurrency == null && currencies != null && !currencies.isEmpty()) {
                    OtcConfigResponse.CurrencyBean currency = currencies.get(0);
                    for (OtcConfigResponse.CurrencyBean item : currencies) {
                        // For a new ad, the last currency flagged isLocalSelect wins; for an
                        // edited ad, the last one whose id equals the ad's wins. With no match,
                        // currencies.get(0) stays. Example: flags false, true, true pick the third
                        // currency.
                        if (ad == null ? item.isLocalSelect() : item.getCurrencyId().equals(ad.getCurrencyId())) {
                            currency = item;
                        }
                    }
                    presenter.currencyId = currency.getCurrencyId();
                    activity.applyCurrency(currency);
                }
                List<OtcConfigResponse.TokenBean> tokens = config.getToken();
                // Tokens follow a similar rule, but a new ad has no flag to match, so it always
                // starts with the first token. An edited ad takes the token whose name matches.
                if (activity.selectedTokenConfig == null && tokens != null && !tokens.isEmpty()) {
                    OtcConfigResponse.TokenBean token = tokens.get(0);
                    for (OtcConfigResponse.TokenBean item : tokens) {
                        if (ad != null && item.getTokenName().equals(ad.getTokenName())) {
                            token = item;
                        }
                    }
                    activity.selectedTokenConfig = token;
                    // Stores the token on the presenter and sends the balance query, whose reply
                    // comes back as kind 3.
                    presenter.onAdsTokenItemSelected(token);
                    activity.applyToken(token);
                }
                return;
            }
            case 2: {
                OtcUserInfo userInfo = (OtcUserInfo) o;
                // A null user info is ignored and the earlier one is kept; this branch runs no
                // checkResponse.
                if (userInfo != null) {
                    activity.userInfo = userInfo;
                }
                return;
            }
            case 3: {
                AssetDataResponse response = (AssetDataResponse) o;
                // The reply is dropped when the presenter has no token, since
                // updateAvailableBalance is given presenter.tokenConfig.
                if (!AppHelper.checkResponse(response, false) || presenter.tokenConfig == null) {
                    return;
                }
                // The balance shows as "0" when the reply has no balances or its first entry is
                // null. Only the first entry is read, because the query names a single token id.
                String free = "0";
                List<AssetDataResponse.TokenBalance> balances = response.getArray();
                if (balances != null && !balances.isEmpty() && balances.get(0) != null) {
                    free = balances.get(0).getFree();
                }
                activity.updateAvailableBalance(presenter.tokenConfig, free);
                return;
            }
            default:
                if (AppHelper.checkResponse((BaseResponse) o, true)) {
                    ToastUtils.showToast(activity, activity.getString(R.string.string_otc_publish_success));
                    activity.finish();
                }
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
