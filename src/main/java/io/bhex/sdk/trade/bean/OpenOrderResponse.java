/*
 * Adds a list of OrderBean entries, held in array, to BaseResponse; getArray returns it uncopied,
 * and it is null until set.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class OpenOrderResponse extends BaseResponse {
    private List<OrderBean> array;

    public List<OrderBean> getArray() {
        return this.array;
    }

    public void setArray(List<OrderBean> array) {
        this.array = array;
    }
}
