package io.bhex.app.account.presenter;

import app.chars.AppHelper;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import request.JsonParseCallback;
import socket.SocketListener;

import java.util.List;

/**
 * The asset page's balance feed. As a request callback (kind 7) the spot asset list becomes the
 * presenter's spot asset and its balances fill the spot list; as a socket listener the futures
 * balances pushed for the account fill the futures list.
 */
public final class AssetListCallback extends JsonParseCallback implements SocketListener {
    public final AssetPresenter presenter;
    public final int kind;

    public AssetListCallback(AssetPresenter presenter) {
        this(presenter, 0);
    }

    public AssetListCallback(AssetPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object obj) {
        AssetListResponse response = (AssetListResponse) obj;
        if (AppHelper.checkResponse(response, true)) {
            presenter.spotAsset = response;
            presenter.setSpotBalances(response.getBalance());
        }
    }

    @Override
    public final void onMessage(Object futuresAssets) {
        presenter.setFuturesAssets((List<FuturesAssetListResponse.FuturesAssetBean>) futuresAssets);
    }

    @Override
    public final void onError(String errMsg) {
    }
}
