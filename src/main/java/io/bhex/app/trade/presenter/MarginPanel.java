package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.sdk.trade.bean.AssetListResponse;
import request.JsonParseCallback;

/**
 * Follows the cached and pushed spot balance of one token: each update becomes the token's
 * available balance on the trade page while the view is active.
 */
public final class MarginPanel extends JsonParseCallback {
    public final TradeOrderPresenter presenter;
    public final String tokenId;

    public MarginPanel(TradeOrderPresenter presenter, String tokenId) {
        this.presenter = presenter;
        this.tokenId = tokenId;
    }

    @Override
    public final void onSuccess(Object obj) {
        AssetListResponse.BalanceBean balance = (AssetListResponse.BalanceBean) obj;
        if (presenter.getUI() != null && presenter.getUI().isActive() && balance != null) {
            ((BaseTradeFragment) presenter.getUI()).updateAvailable(tokenId, balance.getFree());
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
