/*
 * Handles the option available-asset reply requested by OptionTradePresenter.loadAsset. When
 * AppHelper.checkResponse accepts the response, the first entry's available amount is passed to
 * the trade fragment together with the requested token id.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import app.chars.AppHelper;
import java.util.List;

public final class OptionAssetListCallback extends JsonParseCallback {
    public final OptionTradePresenter presenter;
    public final String symbolId;

    public OptionAssetListCallback(OptionTradePresenter presenter, String symbolId) {
        this.presenter = presenter;
        this.symbolId = symbolId;
    }

    @Override
    public final void onSuccess(Object o) {
        OptionAssetListResponse resp = (OptionAssetListResponse) o;
        if (AppHelper.checkResponse(resp, true)) {
            List<OptionAssetListResponse.OptionAssetBean> array = resp.array;
            // Only the first entry is used; an empty or null array updates nothing.
            if (array != null && array.size() > 0) {
                OptionAssetListResponse.OptionAssetBean assetBean = array.get(0);
                if (assetBean != null) {
                    ((BaseTradeFragment) presenter.getView()).updateAvailable(this.symbolId, assetBean.available);
                }
            }
        }
    }

    /**
     * Errors and the finish step are ignored, so the amount already shown stays.
     */
    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onFinish() {

    }
}
