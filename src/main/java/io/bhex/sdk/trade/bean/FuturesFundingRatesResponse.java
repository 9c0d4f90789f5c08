/*
 * Wraps a list of FundingRateInfo entries in a BaseResponse; the list is stored and returned as
 * given and is null until set.
 */
package io.bhex.sdk.trade.bean;

import bean.FundingRateInfo;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class FuturesFundingRatesResponse extends BaseResponse {
    private List<FundingRateInfo> array;

    public List<FundingRateInfo> getArray() {
        return array;
    }

    public void setArray(List<FundingRateInfo> array) {
        this.array = array;
    }
}
