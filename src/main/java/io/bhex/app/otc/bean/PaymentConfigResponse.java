/*
 * Response body with a list of payment configuration beans as its data, on top of BaseResponse's
 * own fields.
 */
package io.bhex.app.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class PaymentConfigResponse extends BaseResponse {
    
    private List<PaymentConfigBean> data;
    
    public List<PaymentConfigBean> getData() {
        return data;
    }
    
    public void setData(List<PaymentConfigBean> data) {
        this.data = data;
    }
}
