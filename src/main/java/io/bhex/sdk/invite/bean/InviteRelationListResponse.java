package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class InviteRelationListResponse extends BaseResponse {
    private List data;

    public List getData() {
        return this.data;
    }

    public void setData(List data) {
        this.data = data;
    }
}
