/*
 * Handles socket pushes for one asset account type. Each message is merged into the shared
 * AssetCache, and the cache entry for key is then passed to next, so listeners get the merged
 * view. Type selects the socket message class, merge method and balance map: 0 spot, 1 option, 2
 * futures, 3 margin, and any other value tradable info. Every branch reads the message's data list
 * and skips both the merge and the notification when the message or the list is null; the tradable
 * branch also skips an empty list. Messages are cast without a check, so the channel has to
 * deliver the class that matches type.
 */
package io.bhex.sdk.data_manager;

import request.JsonParseCallback;
import socket.SocketListener;

import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.AssetListSocketResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListSocketResponse;
import io.bhex.sdk.trade.bean.FuturesTradableInfoSocketResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListSocketResponse;
import io.bhex.sdk.trade.futures.bean.TradableBean;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import io.bhex.sdk.trade.margin.bean.MarginAssetListSocketResponse;

import java.util.List;

/**
 * 资产socket回调
 */
public final class AssetSocketUpdateCallback implements SocketListener {
    public final int type;
    /**
     * Shared cache; the merge updates its per-type maps, and the same maps are read back with key.
     */
    public final AssetCache manager;
    public final JsonParseCallback next;
    /**
     * Looked up in the selected balance map after each merge; it is not checked against the
     * message contents.
     */
    public final String key;

    public AssetSocketUpdateCallback(AssetCache manager, JsonParseCallback notifyCallback, String key, int type) {
        this.type = type;
        this.manager = manager;
        this.next = notifyCallback;
        this.key = key;
    }

    @Override
    public void onMessage(Object message) {

        switch (type) {
        case 0:
            AssetListSocketResponse spotResponse = (AssetListSocketResponse) message;
            if ((spotResponse != null)) {
                List<AssetListResponse.BalanceBean> spotData = spotResponse.data;
                if ((spotData != null)) {
                    AssetCache.mergeSpotBalances(manager, spotData);
                    // The lookup must follow the merge; swapping the two lines would hand next the
                    // entry from before this push.
                    this.next.onSuccess(manager.spotBalances.get(this.key));
                }
            }
            return;

        case 1:
            OptionAssetListSocketResponse optionResponse = (OptionAssetListSocketResponse) message;
            if ((optionResponse != null)) {
                List<OptionAssetListResponse.OptionAssetBean> optionData = optionResponse.data;
                if (optionData != null) {
                    AssetCache.mergeOptionBalances(manager, optionData);
                    this.next.onSuccess(manager.optionBalances.get(this.key));
                }
            }
            return;

            // 合约账户
        case 2:
            FuturesAssetListSocketResponse futuresResponse = (FuturesAssetListSocketResponse) message;
            if ((futuresResponse != null)) {
                List<FuturesAssetListResponse.FuturesAssetBean> futuresData = futuresResponse.data;
                if ((futuresData != null)) {
                    AssetCache.mergeFuturesBalances(manager, futuresData);
                    this.next.onSuccess(manager.futuresBalances.get(this.key));
                }
            }
            return;

            // 杠杆账户
        case 3:
            MarginAssetListSocketResponse marginResponse = (MarginAssetListSocketResponse) message;
            if ((marginResponse != null)) {
                List<MarginAccountAssetResponse.DataBean> marginData = marginResponse.data;
                if ((marginData != null)) {
                    AssetCache.mergeMarginBalances(manager, marginData);
                    this.next.onSuccess(manager.marginBalances.get(this.key));
                }
            }
            return;

        // Any type outside 0 to 3 is treated as tradable info.
        default:
            FuturesTradableInfoSocketResponse tradableResponse = (FuturesTradableInfoSocketResponse) message;

            if ((tradableResponse != null)) {
                List<TradableBean> tradableData = tradableResponse.data;
                // An empty tradable list is also skipped, so next is called only when at least one
                // tradable item arrived.
                if ((tradableData !=null)
                        && (tradableData.size() > 0)) {
                    AssetCache.mergeTradableBalances(manager, tradableResponse.data);
                    this.next.onSuccess(manager.tradableBalances.get(this.key));
                }
            }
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
