/*
 * Wraps a list of FinanceBean rows in a BaseResponse; the list is stored and returned by
 * reference, and may be null.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class FinanceListResponse extends BaseResponse {
    private List<FinanceBean> array;

    public List<FinanceBean> getArray() {
        return this.array;
    }

    public void setArray(List<FinanceBean> array) {
        this.array = array;
    }
}
