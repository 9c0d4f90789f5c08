/*
 * Adds a list of FuturesPositionOrder entries, in array, to BaseResponse; getArray returns it
 * uncopied, and it is null until set.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class FuturesPositionOrderResponse extends BaseResponse {
    private List<FuturesPositionOrder> array;

    public List<FuturesPositionOrder> getArray() {
        return this.array;
    }

    public void setArray(List<FuturesPositionOrder> array) {
        this.array = array;
    }
}
