/*
 * Adds one safety String to BaseResponse, kept as text and null until set.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginSafetyResponse extends BaseResponse {
    private String safety;

    public String getSafety() {
        return this.safety;
    }

    public void setSafety(String safety) {
        this.safety = safety;
    }
}
