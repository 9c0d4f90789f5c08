/*
 * Routes socket asset pushes into the shared AssetCache by type, without calling any listener.
 * Type 0 reads the data list of a spot socket message, 1 the data list of an option socket
 * message, and every other value the array of a REST-shaped futures response. Each branch drops a
 * null message or a null list, so the merge methods only receive non-null lists.
 */
package io.bhex.sdk.data_manager;

import socket.SocketListener;

import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.AssetListSocketResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListSocketResponse;

import java.util.List;

public final class AssetSocketDispatchCallback implements SocketListener {
    public final int type;
    public final AssetCache manager;

    public AssetSocketDispatchCallback(AssetCache manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public void onMessage(Object message) {
        switch (type) {
        case 0:
            AssetListSocketResponse spotResponse = (AssetListSocketResponse) message;
            if (spotResponse != null) {
                List<AssetListResponse.BalanceBean> spotData = spotResponse.data;
                if (spotData != null) {
                    AssetCache.mergeSpotBalances(manager, spotData);
                }
            }
            return;

        case 1:
            OptionAssetListSocketResponse optionResponse = (OptionAssetListSocketResponse) message;
            if (optionResponse != null) {
                List<OptionAssetListResponse.OptionAssetBean> optionData = optionResponse.data;
                if (optionData != null) {
                    AssetCache.mergeOptionBalances(manager, optionData);
                }
            }
            return;

        // Here the futures payload is read from array, as in the REST response, not from a socket
        // data field, so messages for this type must be parsed into FuturesAssetListResponse.
        default:
            FuturesAssetListResponse futuresResponse = (FuturesAssetListResponse) message;
            if (futuresResponse != null) {
                List<FuturesAssetListResponse.FuturesAssetBean> futuresArray = futuresResponse.array;
                if (futuresArray != null) {
                    AssetCache.mergeFuturesBalances(manager, futuresArray);
                }
            }
            return;
        }
    }

    @Override
    public void onError(String error) {
    }
}
