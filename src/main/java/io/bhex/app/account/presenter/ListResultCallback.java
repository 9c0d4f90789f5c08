/*
 * Receives spot balance lists pushed over a socket subscription and hands each non-null list to
 * AssetPresenter.setSpotBalances; socket errors are ignored.
 */
package io.bhex.app.account.presenter;

import socket.SocketListener;

import java.util.List;

public final class ListResultCallback implements SocketListener {
    public final AssetPresenter presenter;

    public ListResultCallback(AssetPresenter assetPresenter) {
        this.presenter = assetPresenter;
    }

    @Override
    public final void onMessage(Object obj) {
        List list = (List) obj;
        if (list != null) {
            presenter.setSpotBalances(list);
        }
    }

    @Override
    public final void onError(String s) {
    }
}
