package io.bhex.sdk.quote.bean;

import java.io.Serializable;
import java.util.List;

public class TickerListBean implements Serializable {
    private List<TickerBean> data;

    public List<TickerBean> getData() {
        return this.data;
    }

    public void setData(List<TickerBean> data) {
        this.data = data;
    }
}
