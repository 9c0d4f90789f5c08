/*
 * Adds a list of TradableBean entries, in array, to BaseResponse; getArray returns the stored list
 * itself.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class TradableBeanResponse extends BaseResponse {
    private List<TradableBean> array;

    public List<TradableBean> getArray() {
        return this.array;
    }

    public void setArray(List<TradableBean> array) {
        this.array = array;
    }
}
