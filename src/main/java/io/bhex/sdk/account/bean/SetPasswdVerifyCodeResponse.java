/*
 * Response carrying a single orderId string alongside the code and msg it inherits.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class SetPasswdVerifyCodeResponse extends BaseResponse {
    private String orderId;

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
