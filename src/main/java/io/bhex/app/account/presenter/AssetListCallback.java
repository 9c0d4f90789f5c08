package io.bhex.app.account.presenter;

import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import socket.SocketListener;

import java.util.List;

/**
 * Futures balances of the account, pushed over the socket or handed on from the cache reply, go
 * into the asset page's futures list.
 */
public final class AssetListCallback implements SocketListener {
    public final AssetPresenter presenter;

    public AssetListCallback(AssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onMessage(Object futuresAssets) {
        presenter.setFuturesAssets((List<FuturesAssetListResponse.FuturesAssetBean>) futuresAssets);
    }

    @Override
    public final void onError(String errMsg) {
    }
}
