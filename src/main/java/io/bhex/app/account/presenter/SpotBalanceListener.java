package io.bhex.app.account.presenter;

import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.AssetListSocketResponse;
import socket.SocketListener;

import java.util.List;

/**
 * Spot balances, pushed over the socket or handed on from the balance cache reply, go into the
 * presenter's spot list.
 */
public final class SpotBalanceListener implements SocketListener {
    public final AssetPresenter presenter;

    public SpotBalanceListener(AssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onMessage(Object balances) {
        if (balances instanceof AssetListSocketResponse) {
            presenter.setSpotBalances(((AssetListSocketResponse) balances).data);
        } else {
            presenter.setSpotBalances((List<AssetListResponse.BalanceBean>) balances);
        }
    }

    @Override
    public final void onError(String errMsg) {
    }
}
