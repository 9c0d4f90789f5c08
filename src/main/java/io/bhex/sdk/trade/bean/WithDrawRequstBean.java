package io.bhex.sdk.trade.bean;

import java.io.Serializable;

public class WithDrawRequstBean implements Serializable {
    private String codeOrderId;
    private boolean needCheckIdCardNo;
    private String requestId;

    public String getCodeOrderId() {
        return this.codeOrderId;
    }

    public boolean isNeedCheckIdCardNo() {
        return this.needCheckIdCardNo;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setCodeOrderId(String codeOrderId) {
        this.codeOrderId = codeOrderId;
    }

    public void setNeedCheckIdCardNo(boolean needCheckIdCardNo) {
        this.needCheckIdCardNo = needCheckIdCardNo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
