package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class FinanceRecordBeanResponse extends BaseResponse {
    private String recordId;

    public String getRecordId() {
        return this.recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
