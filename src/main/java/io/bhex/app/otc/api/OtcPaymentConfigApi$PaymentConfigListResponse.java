/*
 * Response body that carries a list of payment configuration beans in its data field, alongside
 * what BaseResponse already holds.
 */
package io.bhex.app.otc.api;

import io.bhex.app.otc.bean.PaymentConfigBean;
import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class OtcPaymentConfigApi$PaymentConfigListResponse extends BaseResponse {

    private List<PaymentConfigBean> data;

    public List<PaymentConfigBean> getData() {
        return data;
    }

    public void setData(List<PaymentConfigBean> data) {
        this.data = data;
    }
}
