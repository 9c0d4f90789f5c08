/*
 * Response on BaseResponse carrying a list of OtcPaymentChannelBean entries; getArray returns the
 * stored list itself, which is null until setArray is called.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class OtcPayChannelListResponse extends BaseResponse {
    private List<OtcPaymentChannelBean> array;

    public List<OtcPaymentChannelBean> getArray() {
        return this.array;
    }

    public void setArray(List<OtcPaymentChannelBean> array) {
        this.array = array;
    }
}
