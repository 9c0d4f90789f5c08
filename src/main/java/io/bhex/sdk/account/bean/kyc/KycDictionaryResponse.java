/*
 * Response body that adds to BaseResponse one list of dictionary entries under the key array, null
 * until setArray is called.
 */
package io.bhex.sdk.account.bean.kyc;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class KycDictionaryResponse extends BaseResponse {
    private List<KycDictionaryItem> array;

    public List<KycDictionaryItem> getArray() {
        return array;
    }

    public void setArray(List<KycDictionaryItem> array) {
        this.array = array;
    }
}
