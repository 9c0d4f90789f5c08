/*
 * Response whose only added field is a list of integers named array, next to the inherited code
 * and msg.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class AccountTypesResponse extends BaseResponse {
    private List<Integer> array;

    public List<Integer> getArray() {
        return this.array;
    }

    public void setArray(List<Integer> array) {
        this.array = array;
    }
}
