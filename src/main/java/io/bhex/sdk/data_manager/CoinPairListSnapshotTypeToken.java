/*
 * Gson type token for NewCoinPairListBean that CoinPairListCallback uses when writing a reply to
 * the cache.
 */
package io.bhex.sdk.data_manager;

import com.google.gson.reflect.TypeToken;

import io.bhex.sdk.quote.bean.NewCoinPairListBean;

class CoinPairListSnapshotTypeToken extends TypeToken<NewCoinPairListBean> {
    public CoinPairListSnapshotTypeToken() {
    }
}
