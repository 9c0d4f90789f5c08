/*
 * Wraps pending orders, each an OtcOrderInfoResponse, in a field named array that is set and
 * returned by reference.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class OrderPendingListResponse extends BaseResponse {
    private List<OtcOrderInfoResponse> array;

    public List<OtcOrderInfoResponse> getArray() {
        return this.array;
    }

    public void setArray(List<OtcOrderInfoResponse> array) {
        this.array = array;
    }
}
