/*
 * Listens on a socket channel for REST-shaped asset messages, merges each one into the shared
 * AssetCache and forwards the cache entry for key to next. Type selects the expected message
 * class, the merge method and the balance map: 0 spot, 1 option, 2 futures, 3 margin, and any
 * other value tradable. The spot, option, futures and margin branches also require the balance
 * list itself to be non-null, so a message without a list neither changes the cache nor calls
 * next.
 */
package io.bhex.sdk.data_manager;

import request.JsonParseCallback;
import socket.SocketListener;

import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.futures.bean.TradableBean;
import io.bhex.sdk.trade.futures.bean.TradableBeanResponse;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;

import java.util.List;

public final class AssetRestUpdateCallback implements SocketListener {
    public final int type;
    public final AssetCache manager;
    /**
     * Receives one cache entry per accepted message. The entry is looked up after the merge, so it
     * reflects this message.
     */
    public final JsonParseCallback next;
    public final String key;

    public AssetRestUpdateCallback(AssetCache manager, JsonParseCallback notifyCallback, String key, int type) {
        this.type = type;
        this.manager = manager;
        this.next = notifyCallback;
        this.key = key;
    }

    @Override
    public void onMessage(Object message) {

        // Each branch casts message to the class that matches type; a non-null message of another
        // class throws ClassCastException.
        switch (type) {
        case 0:
            AssetListResponse spotResponse = (AssetListResponse) message;
            if (((spotResponse != null) && (spotResponse.getBalance() != null))) {
                List<AssetListResponse.BalanceBean> balance = spotResponse.getBalance();
                AssetCache.mergeSpotBalances(manager, balance);
                this.next.onSuccess(manager.spotBalances.get(this.key));
            }
            return;

        case 1:
            OptionAssetListResponse optionResponse = (OptionAssetListResponse) message;
            if ((optionResponse != null)) {
                List<OptionAssetListResponse.OptionAssetBean> array = optionResponse.array;
                if (array != null) {
                    AssetCache.mergeOptionBalances(manager, array);
                    this.next.onSuccess( manager.optionBalances.get(this.key));
                }
            }
            return;

        case 2:
            FuturesAssetListResponse futuresResponse = (FuturesAssetListResponse) message;
            if ((futuresResponse != null)) {
                List<FuturesAssetListResponse.FuturesAssetBean> futuresArray = futuresResponse.array;
                if ((futuresArray != null)) {
                    AssetCache.mergeFuturesBalances(manager, futuresArray);
                    this.next.onSuccess( manager.futuresBalances.get(this.key));
                }
            }
            return;

        case 3:
            MarginAccountAssetResponse marginResponse = (MarginAccountAssetResponse) message;

            if ((marginResponse != null) && (marginResponse.getArray() != null)) {
                List<MarginAccountAssetResponse.DataBean> marginArray = marginResponse.getArray();
                AssetCache.mergeMarginBalances(manager, marginArray);
                this.next.onSuccess(manager.marginBalances.get(this.key));
            }
            return;

        // Any type outside 0 to 3 lands here and is handled as a tradable balance update.
        default:
            TradableBeanResponse tradableResponse = (TradableBeanResponse) message;
            List<TradableBean> tradableArray = tradableResponse.getArray();
            AssetCache.mergeTradableBalances(manager, tradableArray);
            this.next.onSuccess( manager.tradableBalances.get(this.key));
            return;

        }
    }

    private void skipA(String message) {
    }

    private void skipB(String message) {
    }

    private void skipC(String message) {
    }

    private void skipD(String message) {
    }

    private void skipE(String message) {
    }

    @Override
    public void onError(String error) {
    }
}
