/*
 * Adds a list of TickerBean entries to BaseResponse; getData returns the stored list itself, or
 * null if it was never set.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class TickerListBean extends BaseResponse {
    private List<TickerBean> data;

    public List<TickerBean> getData() {
        return this.data;
    }

    public void setData(List<TickerBean> data) {
        this.data = data;
    }
}
