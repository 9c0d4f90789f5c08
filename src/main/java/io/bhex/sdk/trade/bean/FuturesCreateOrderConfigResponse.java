/*
 * Adds a list of FuturesCreateOrderConfig entries, in a field named array, to BaseResponse;
 * getArray returns that list itself, or null.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class FuturesCreateOrderConfigResponse extends BaseResponse {
    private List<FuturesCreateOrderConfig> array;

    public List<FuturesCreateOrderConfig> getArray() {
        return this.array;
    }

    public void setArray(List<FuturesCreateOrderConfig> array) {
        this.array = array;
    }
}
