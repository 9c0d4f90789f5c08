package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.sdk.trade.bean.AssetDataResponse;
import request.JsonParseCallback;

/**
 * Spot balance of one token for the trade page: the token's free amount becomes its available
 * balance, "0" when the account holds none. Replies after the view is gone are dropped.
 */
public final class AssetQueryCallback extends JsonParseCallback {
    public final TradeOrderPresenter presenter;
    public final String tokenId;

    public AssetQueryCallback(TradeOrderPresenter presenter, String tokenId) {
        this.presenter = presenter;
        this.tokenId = tokenId;
    }

    @Override
    public final void onSuccess(Object obj) {
        AssetDataResponse response = (AssetDataResponse) obj;
        if (presenter.getUI() == null || !presenter.getUI().isActive() || response == null) {
            return;
        }
        String free = "0";
        if (response.getArray() != null) {
            for (AssetDataResponse.TokenBalance balance : response.getArray()) {
                if (balance != null && tokenId.equalsIgnoreCase(balance.getTokenId())) {
                    free = balance.getFree();
                    break;
                }
            }
        }
        ((BaseTradeFragment) presenter.getUI()).updateAvailable(tokenId, free);
    }

    /** Errors leave the shown balance as it was. */
    @Override
    public final void onError(Throwable throwable) {
    }
}
