/*
 * Handles the reply to the ad cancel request that AdsListPresenter.takeAdOffline sends. It shows
 * the fragment's message when the request starts and dismisses loading when it finishes. A reply
 * that passes AppHelper.checkResponse and reports success leads to one of two steps, chosen by
 * publish: true opens OtcPublishAdsActivity with the ad, and false shows the offline-success toast
 * and reloads the first page of ads.
 */
package app.otc.presenter;

import android.content.Context;
import android.content.Intent;

import com.ie.exchange.R;

import io.bhex.app.otc.ui.OtcPublishAdsActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

import request.JsonParseCallback;
import app.network.ToastUtils;
import app.chars.AppHelper;
import base.mvp.BaseMvpFragment;

public final class AdOfflineCallback extends JsonParseCallback {

    public final AdsListPresenter presenter;
    /**
     * Chooses what follows a successful cancel: opening the publish screen with ad, or a toast and
     * a list reload.
     */
    public final boolean publish;
    public final OtcAdsListResponse.AdBean ad;

    public AdOfflineCallback(AdsListPresenter presenter, boolean publish, OtcAdsListResponse.AdBean ad) {
        this.presenter = presenter;
        this.publish = publish;
        this.ad = ad;
    }

    @Override
    public void onStart() {
        ((BaseMvpFragment) presenter.getUI()).showMessage("");
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSuccess(Object objects) {
        ResultResponse response = (ResultResponse) objects;
        // checkResponse runs first and a rejected reply stops here; a reply it accepts must still
        // pass isSuccess before anything on screen changes.
        if (!AppHelper.checkResponse(response, true)) {
            return;
        }
        if(response.isSuccess()){

            if(publish){
                Context activity = (BaseCoreActivity) presenter.activity;
                Intent intent = new Intent();
                // The cancelled ad is passed as the "ad" extra, so the publish screen receives the
                // same bean the list held.
                intent.putExtra("ad", ad);
                intent.setClass(activity, OtcPublishAdsActivity.class);
                activity.startActivity(intent);
            } else{
                ToastUtils.showToast((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_otc_offline_success));
                // loadMore false makes loadAds reset page to 1, so the list is replaced, not
                // appended, once the ad has gone offline.
                presenter.loadAds(presenter.status, false);
            }
        }
    }

    @Override
    public void onFinish() {
        ((BaseMvpFragment) presenter.getUI()).dismissLoading();
    }
}
