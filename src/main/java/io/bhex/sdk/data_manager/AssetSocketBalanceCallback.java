/*
 * Merges socket balance pushes into the shared AssetCache without notifying anyone. Type 0 expects
 * a REST-shaped spot message read through getBalance; any other type expects a futures socket
 * message whose data list goes to the futures merge. Null messages and null lists are dropped
 * before the merge.
 */
package io.bhex.sdk.data_manager;

import socket.SocketListener;

import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListSocketResponse;

import java.util.List;

public final class AssetSocketBalanceCallback implements SocketListener {
    public final int type;
    public final AssetCache manager;

    public AssetSocketBalanceCallback(AssetCache manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public void onMessage(Object message) {

        switch (type){
            case 0:{
                AssetListResponse spotResponse = (AssetListResponse) message;
                if ((spotResponse != null) && (spotResponse.getBalance() != null)) {
                    AssetCache.mergeSpotBalances(manager, spotResponse.getBalance());
                }
                return;
            }

            // Every type except 0, such as 1 or 2, is handled as futures, so no option or margin
            // message can be merged through this listener.
            default:
                FuturesAssetListSocketResponse futuresResponse = (FuturesAssetListSocketResponse) message;
                if ((futuresResponse != null)) {
                    List<FuturesAssetListResponse.FuturesAssetBean> array = futuresResponse.data;
                    if (array != null) {
                        AssetCache.mergeFuturesBalances(manager, array);
                    }
                }
                return;
        }

    }

    private void skipA(String message) {
    }

    private void skipB(String message) {
    }

    @Override
    public void onError(String error) {

    }
}
