package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class SubAccountListResponse extends BaseResponse {
    // Typed, so the JSON reader builds the beans its readers cast the entries to.
    private List<SubAccountBean> array;

    public List<SubAccountBean> getArray() {
        return this.array;
    }

    public void setArray(List<SubAccountBean> array) {
        this.array = array;
    }
}
