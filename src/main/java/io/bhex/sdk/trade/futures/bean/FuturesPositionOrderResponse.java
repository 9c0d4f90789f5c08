package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class FuturesPositionOrderResponse extends BaseResponse {
    private String array;

    public String getArray() {
        return this.array;
    }

    public void setArray(String array) {
        this.array = array;
    }
}
