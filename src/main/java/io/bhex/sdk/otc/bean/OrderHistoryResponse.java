/*
 * Wraps a list of past orders, each an OtcOrderInfoResponse, held in items and returned by
 * reference without copying.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class OrderHistoryResponse extends BaseResponse {
    private List<OtcOrderInfoResponse> items;

    public List<OtcOrderInfoResponse> getItems() {
        return this.items;
    }

    public void setItems(List<OtcOrderInfoResponse> items) {
        this.items = items;
    }
}
