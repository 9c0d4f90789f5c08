/*
 * Shows the free balance of one margin asset on the trade fragment. When a response passes
 * AppHelper.checkResponse, the free amount of the first returned entry goes to updateAvailable
 * together with the asset name. An empty list or a null first entry shows "0" instead.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;

import java.util.List;

public final class MarginAssetCallback extends JsonParseCallback {

    public final MarginTradePresenter view;
    public final String asset;

    public MarginAssetCallback(MarginTradePresenter view, String asset) {
        this.view = view;
        this.asset = asset;
    }

    @Override
    public final void onFinish() {

    }

    /**
     * Errors and completion change nothing on screen, so a failed request leaves the last shown
     * balance in place.
     */
    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onSuccess(Object o) {
        MarginAccountAssetResponse response = (MarginAccountAssetResponse) o;
        if (AppHelper.checkResponse(response, true)) {
            List<MarginAccountAssetResponse.DataBean> response1 = response.getArray();
            if (response1 != null && response1.size() > 0) {
                // Only element 0 is read, whatever else the array holds.
                MarginAccountAssetResponse.DataBean bean = response1.get(0);
                if (bean != null) {
                    BalanceView presenter = (BalanceView) view.getView();
                    ((BaseTradeFragment)presenter).updateAvailable(asset, bean.getFree());
                    return;
                }
            }
            // 没查到这个资产，显示0吧
            BalanceView presenter = (BalanceView) view.getView();
            ((BaseTradeFragment)presenter).updateAvailable(asset, "0");
        }
    }
}
