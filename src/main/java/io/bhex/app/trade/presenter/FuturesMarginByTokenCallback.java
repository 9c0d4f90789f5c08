/*
 * Receives a single futures asset entry and, if the trade fragment is attached and active, shows
 * its available margin for the token id given at construction.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.MvpFragment;
import request.JsonParseCallback;
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;

public final class FuturesMarginByTokenCallback extends JsonParseCallback {

    public final PerpetualContractTradePresenter presenter;
    public final String tokenId;

    public FuturesMarginByTokenCallback(PerpetualContractTradePresenter presenter, String tokenId) {
        this.presenter = presenter;
        this.tokenId = tokenId;
    }

    @Override
    public final void onSuccess(Object any) {

        // Here the response is the asset bean itself, not a list as in FuturesFirstMarginCallback.
        FuturesAssetListResponse.FuturesAssetBean bean = (FuturesAssetListResponse.FuturesAssetBean)any;
        if (this.presenter.getUI() != null && ((MvpFragment) (PerpetualTradeHost) this.presenter.getUI()).isActive() && bean != null)
            ((PerpetualContractTradeV2Fragment) (PerpetualTradeHost) this.presenter.getUI()).setAvailableMargin(
                    this.tokenId, bean.availableMargin);

    }

    /**
     * Errors are swallowed, and the displayed margin is left as it was.
     */
    @Override
    public final void onError(Throwable e) {

    }
}
