/*
 * Although named a Bean, it extends BaseResponse and adds one codeOrderId String, returned as set.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class CodeOrderIdBean extends BaseResponse {
    private String codeOrderId;

    public String getCodeOrderId() {
        return this.codeOrderId;
    }

    public void setCodeOrderId(String codeOrderId) {
        this.codeOrderId = codeOrderId;
    }
}
