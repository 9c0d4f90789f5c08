/*
 * Receives a futures asset list and passes the first asset's available margin to the perpetual
 * trade fragment, labelled with the asset given at construction.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;

import java.util.List;

public final class FuturesFirstMarginCallback extends JsonParseCallback {

    public final PerpetualContractTradePresenter presenter;
    public final String asset;

    public FuturesFirstMarginCallback(PerpetualContractTradePresenter presenter, String asset) {
        this.presenter = presenter;
        this.asset = asset;
    }

    @Override
    public final void onSuccess(Object any) {
        FuturesAssetListResponse response = (FuturesAssetListResponse)any;

        if (AppHelper.checkResponse(response, true)) {
            final List list = response.array;
            // Only the first entry is used; a null or empty list, or a null first entry, leaves
            // the fragment untouched.
            if (list != null && list.size() > 0) {
                final FuturesAssetListResponse.FuturesAssetBean bean = (FuturesAssetListResponse.FuturesAssetBean)list.get(0);
                if (bean != null)
                    ((PerpetualContractTradeV2Fragment) (PerpetualTradeHost) this.presenter.getUI()).setAvailableMargin(this.asset, bean.availableMargin);
            }
        }

    }

    /**
     * Failures are ignored, so the shown margin keeps its last value.
     */
    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onFinish() {

    }
}
