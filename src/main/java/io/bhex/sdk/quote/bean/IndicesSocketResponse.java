/*
 * Socket message whose data is a list of IndexPriceInfo entries, held as given and exposed through
 * a plain getter and setter.
 */
package io.bhex.sdk.quote.bean;

import bean.IndexPriceInfo;

import io.bhex.sdk.socket.WebSocketBaseBean;

import java.util.List;

public class IndicesSocketResponse extends WebSocketBaseBean {

    private List<IndexPriceInfo> data;

    public List<IndexPriceInfo> getData() {
        return data;
    }

    public void setData(List<IndexPriceInfo> data) {
        this.data = data;
    }
}
