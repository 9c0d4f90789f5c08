/*
 * Socket listener that forwards each non-null list message to the AssetPresenter as option assets
 * and ignores socket errors.
 */
package io.bhex.app.account.presenter;

import java.util.List;

import socket.SocketListener;

public final class ListCallback implements SocketListener {
    public final AssetPresenter presenter;

    public ListCallback(AssetPresenter assetPresenter) {
        this.presenter = assetPresenter;
    }

    @Override
    public void onMessage(Object message) {
        // Messages must be lists; any other type fails this cast.
        List all = (List) message;
        if (all != null) {
            presenter.setOptionAssets(all);
        }
    }

    @Override
    public void onError(String str) {
    }
}
