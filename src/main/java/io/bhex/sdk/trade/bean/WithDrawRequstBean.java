/*
 * Extends BaseResponse with three String ids, codeOrderId, requestId and withdrawOrderId. It also
 * adds three boolean flags: needCheckIdCardNo, processIsEnd and success. Each value is stored and
 * returned unchanged.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class WithDrawRequstBean extends BaseResponse {
    private String codeOrderId;
    private boolean needCheckIdCardNo;
    private boolean processIsEnd;
    private String requestId;
    /**
     * success is a field of its own, separate from anything BaseResponse holds. As a primitive
     * boolean it reads false until set, and so do the other two flags.
     */
    private boolean success;
    private String withdrawOrderId;

    public String getCodeOrderId() {
        return this.codeOrderId;
    }

    public boolean isNeedCheckIdCardNo() {
        return this.needCheckIdCardNo;
    }

    public boolean isProcessIsEnd() {
        return this.processIsEnd;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public String getWithdrawOrderId() {
        return this.withdrawOrderId;
    }

    public void setCodeOrderId(String codeOrderId) {
        this.codeOrderId = codeOrderId;
    }

    public void setNeedCheckIdCardNo(boolean needCheckIdCardNo) {
        this.needCheckIdCardNo = needCheckIdCardNo;
    }

    public void setProcessIsEnd(boolean processIsEnd) {
        this.processIsEnd = processIsEnd;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setWithdrawOrderId(String withdrawOrderId) {
        this.withdrawOrderId = withdrawOrderId;
    }
}
