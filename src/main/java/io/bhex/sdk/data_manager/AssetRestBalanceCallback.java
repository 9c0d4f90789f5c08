/*
 * Applies a REST balance response to the shared AssetCache without notifying any listener. The
 * type field selects how message is cast and which AssetCache merge method receives its list: 0
 * takes the spot balance list, 1 the option array, and every other value the futures array. A null
 * response is skipped.
 */
package io.bhex.sdk.data_manager;

import request.JsonParseCallback;

import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;

public final class AssetRestBalanceCallback extends JsonParseCallback {
    public final int type;
    public final AssetCache manager;

    @Override
    public void onSuccess(Object message) {
        switch (type) {
        case 0:
            AssetListResponse spotResponse = (AssetListResponse) message;
            if ((spotResponse != null)) {
                AssetCache.mergeSpotBalances(manager, spotResponse.getBalance());
            }
            return;
        case 1:
            OptionAssetListResponse optionResponse = (OptionAssetListResponse) message;
            if ((optionResponse != null)) {
                AssetCache.mergeOptionBalances(manager, optionResponse.array);
            }
            return;
        // Any type other than 0 or 1, for example 2 or 7, lands here, so message must then be a
        // FuturesAssetListResponse or the cast throws.
        default:
            FuturesAssetListResponse futuresResponse = (FuturesAssetListResponse) message;
            if ((futuresResponse != null)) {
                AssetCache.mergeFuturesBalances(manager, futuresResponse.array);
            }
            return;
        }
    }

    public AssetRestBalanceCallback(AssetCache manager, int type) {
        this.type = type;
        this.manager = manager;
    }
}
