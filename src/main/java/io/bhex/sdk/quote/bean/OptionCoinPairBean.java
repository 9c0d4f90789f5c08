/*
 * Response on BaseResponse carrying a list of CoinPairBean, the same element type CoinPairListBean
 * uses; getArray returns null until setArray is called.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OptionCoinPairBean extends BaseResponse {
    private List<CoinPairBean> array;

    public List<CoinPairBean> getArray() {
        return this.array;
    }

    public void setArray(List<CoinPairBean> array) {
        this.array = array;
    }
}
