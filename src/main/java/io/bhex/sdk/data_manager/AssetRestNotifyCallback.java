/*
 * Merges a REST asset response into the shared AssetCache, then passes the next callback the cache
 * entry stored under key, so the listener gets the merged state rather than the raw response. Type
 * picks the response class, the merge method and the balance map read back: 0 spot, 1 option, 2
 * futures, 3 margin, and any other value tradable balances. The merge has to run before the
 * lookup; otherwise next would get the entry as it was before this response. When a response is
 * null, or the tradable response fails the success check, neither the merge nor next runs.
 */
package io.bhex.sdk.data_manager;

import app.chars.AppHelper;
import request.JsonParseCallback;

import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.futures.bean.TradableBean;
import io.bhex.sdk.trade.futures.bean.TradableBeanResponse;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;

import java.util.List;

public final class AssetRestNotifyCallback extends JsonParseCallback {
    public final int type;
    public final AssetCache manager;
    /**
     * Downstream listener; it receives one cache entry, not the response itself.
     */
    public final JsonParseCallback next;
    /**
     * Key looked up in whichever balance map type selects; the same key is used for every type.
     */
    public final String key;

    public AssetRestNotifyCallback(AssetCache manager, JsonParseCallback notifyCallback, String token, int callbackType) {
        this.type = callbackType;
        this.manager = manager;
        this.next = notifyCallback;
        this.key = token;
    }

    @Override
    public void onSuccess(Object message) {
        switch (type){
            case 0:
                AssetListResponse spotResponse = (AssetListResponse) message;
                if (spotResponse != null) {
                    List<AssetListResponse.BalanceBean> balance = spotResponse.getBalance();
                    AssetCache.mergeSpotBalances(manager, balance);
                    this.next.onSuccess((Object) manager.spotBalances.get( this.key));
                }
                return ;
            case 1:
                OptionAssetListResponse optionResponse = (OptionAssetListResponse) message;
                if (optionResponse != null) {
                    List<OptionAssetListResponse.OptionAssetBean> optionArray = optionResponse.array;
                    AssetCache.mergeOptionBalances(manager, optionArray);
                    this.next.onSuccess((Object) manager.optionBalances.get( this.key));
                }
                return ;
            case 2:
                FuturesAssetListResponse futuresResponse = (FuturesAssetListResponse) message;
                if (futuresResponse != null) {
                    List<FuturesAssetListResponse.FuturesAssetBean> futuresArray = futuresResponse.array;
                    AssetCache.mergeFuturesBalances(manager, futuresArray);
                    this.next.onSuccess((Object) manager.futuresBalances.get( this.key));
                }
                return ;
            case 3:
                MarginAccountAssetResponse marginResponse = (MarginAccountAssetResponse) message;
                if (marginResponse != null) {
                    List<MarginAccountAssetResponse.DataBean> marginArray = marginResponse.getArray();
                    AssetCache.mergeMarginBalances(manager, marginArray);
                    this.next.onSuccess((Object) manager.marginBalances.get( this.key));
                }
                return ;
            default:
                // Only this branch asks AppHelper.isSuccessResponse; the other branches act on any
                // non-null response.
                TradableBeanResponse tradableResponse = (TradableBeanResponse) message;
                if (AppHelper.isSuccessResponse(tradableResponse)) {
                    List<TradableBean> tradableArray = tradableResponse.getArray();
                    AssetCache.mergeTradableBalances(manager, tradableArray);
                    this.next.onSuccess((Object) manager.tradableBalances.get( this.key));
                }
                return ;
        }
    }

}
