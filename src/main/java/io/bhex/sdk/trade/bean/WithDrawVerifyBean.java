/*
 * Holds a code order id, a numeric withdraw order id and the three flags needCheckIdCardNo,
 * processIsEnd and success, all with plain accessors.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class WithDrawVerifyBean extends BaseResponse {

    private String codeOrderId;

    /**
     * Primitive booleans default to false, so an absent flag cannot be told apart from an explicit
     * false.
     */
    private boolean needCheckIdCardNo;

    private boolean processIsEnd;

    private boolean success;

    /**
     * withdrawOrderId is a long and reads as 0 when absent, while codeOrderId is a String and
     * reads as null.
     */
    private long withdrawOrderId;

    public String getCodeOrderId() {
        return codeOrderId;
    }

    public long getWithdrawOrderId() {
        return withdrawOrderId;
    }

    public boolean isNeedCheckIdCardNo() {
        return needCheckIdCardNo;
    }

    public boolean isProcessIsEnd() {
        return processIsEnd;
    }

    public boolean isSuccess() {
        return success;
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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setWithdrawOrderId(long withdrawOrderId) {
        this.withdrawOrderId = withdrawOrderId;
    }
}
