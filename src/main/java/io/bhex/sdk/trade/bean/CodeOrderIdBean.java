package io.bhex.sdk.trade.bean;

import java.io.Serializable;

public class CodeOrderIdBean implements Serializable {
    private String codeOrderId;

    public String getCodeOrderId() {
        return this.codeOrderId;
    }

    public void setCodeOrderId(String codeOrderId) {
        this.codeOrderId = codeOrderId;
    }
}
