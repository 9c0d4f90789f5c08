package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * Reply to a finance purchase or redemption: the id of the record it created.
 */
public class FinanceRecordBeanResponse extends BaseResponse {
    private String recordId;

    public String getRecordId() {
        return this.recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
