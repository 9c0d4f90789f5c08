/*
 * Socket listener that casts each pushed message to a list and, when it is not null, passes it to
 * the asset presenter's margin asset setter. Errors are ignored.
 */
package io.bhex.app.account.presenter;

import java.util.List;

import socket.SocketListener;

public final class AssetBalanceCallback implements SocketListener {

    public final AssetPresenter presenter;

    public AssetBalanceCallback(AssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onMessage(Object msg) {
        List list = (List) msg;
        if (list != null) {
            presenter.setMarginAssets(list);
        }
    }

    @Override
    public final void onError(String msg) {
    }
}
