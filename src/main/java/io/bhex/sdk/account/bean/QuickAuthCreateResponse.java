/*
 * Response with a needCheckPassword flag, a requestId string and a nested UserInfoBean. The nested
 * user is itself a BaseResponse, so it has its own code and msg apart from this one's.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class QuickAuthCreateResponse extends BaseResponse {
    private boolean needCheckPassword;
    private String requestId;
    /**
     * null unless it is filled from the answer or set through setUser.
     */
    private UserInfoBean user;

    public boolean isNeedCheckPassword() {
        return this.needCheckPassword;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public UserInfoBean getUser() {
        return this.user;
    }

    public void setNeedCheckPassword(boolean needCheckPassword) {
        this.needCheckPassword = needCheckPassword;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
