/*
 * Adds a list of PlanOrderBean entries, in array, to BaseResponse; getArray returns the stored
 * list itself.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class PlanOrderResponse extends BaseResponse {
    private List<PlanOrderBean> array;

    public List<PlanOrderBean> getArray() {
        return this.array;
    }

    public void setArray(List<PlanOrderBean> array) {
        this.array = array;
    }
}
