/*
 * Handles the balance reply for one OTC ad. When AppHelper.checkResponse accepts the reply, the
 * free amount of the first balance is passed with the ad to updateAvailableAmount on the
 * OtcDetailActivity behind the presenter.
 */
package app.otc.presenter;

import java.util.List;

import io.bhex.sdk.trade.bean.AssetDataResponse;

import app.chars.AppHelper;
import io.bhex.app.otc.ui.OtcDetailActivity;
import io.bhex.sdk.otc.bean.OtcListResponse;
import request.JsonParseCallback;

/**
 * The seller's free balance of the ad's token, shown as the available amount; an empty reply
 * shows 0.
 */
public final class AssetListCallback extends JsonParseCallback {
    public final OtcDetailPresenter presenter;
    public final OtcListResponse.OtcItemBean item;

    /**
     * item is kept so the amount reaches the screen together with the ad it was fetched for.
     */
    public AssetListCallback(OtcDetailPresenter presenter, OtcListResponse.OtcItemBean item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onSuccess(Object o) {
        AssetDataResponse response = (AssetDataResponse) o;
        if (!AppHelper.checkResponse(response, true)) {
            return;
        }
        // Only the first balance is read. A null list, an empty list or a null first entry all
        // leave the default "0".
        String free = "0";
        List<AssetDataResponse.TokenBalance> balances = response.getArray();
        if (balances != null && !balances.isEmpty() && balances.get(0) != null) {
            free = balances.get(0).getFree();
        }
        ((OtcDetailActivity) presenter.getUI()).updateAvailableAmount(item, free);
    }

    @Override
    public final void onError(Throwable th) {
    }
}
