package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class SubAccountListResponse extends BaseResponse {
    private List array;

    public List getArray() {
        return this.array;
    }

    public void setArray(List array) {
        this.array = array;
    }
}
