/*
 * Wraps a list of UserInfo entries in a BaseResponse, stored and returned by reference with no
 * copying.
 */
package io.bhex.sdk.invite.bean;

import app.user.UserInfo;
import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class InviteRelationListResponse extends BaseResponse {
    private List<UserInfo> data;

    public List<UserInfo> getData() {
        return this.data;
    }

    public void setData(List<UserInfo> data) {
        this.data = data;
    }
}
