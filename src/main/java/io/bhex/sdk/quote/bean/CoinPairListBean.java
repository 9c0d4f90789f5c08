/*
 * Response on BaseResponse carrying a list of CoinPairBean; getArray returns the stored list
 * itself, which is null until setArray is called.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class CoinPairListBean extends BaseResponse {
    private List<CoinPairBean> array;

    public List<CoinPairBean> getArray() {
        return this.array;
    }

    public void setArray(List<CoinPairBean> array) {
        this.array = array;
    }
}
