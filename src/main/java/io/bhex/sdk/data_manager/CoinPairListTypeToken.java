/*
 * Gson type token that captures NewCoinPairListBean as a runtime Type.
 */
package io.bhex.sdk.data_manager;

import com.google.gson.reflect.TypeToken;

import io.bhex.sdk.quote.bean.NewCoinPairListBean;

class CoinPairListTypeToken extends TypeToken<NewCoinPairListBean> {
    public CoinPairListTypeToken() {
    }
}
