/*
 * Response whose array field holds KycLevelBean entries; it stays null unless set, never an empty
 * list by default.
 */
package io.bhex.sdk.account.bean.kyc;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class KycLevelsResponse extends BaseResponse {
    private List<KycLevelBean> array;

    public List<KycLevelBean> getArray() {
        return this.array;
    }

    public void setArray(List<KycLevelBean> array) {
        this.array = array;
    }
}
