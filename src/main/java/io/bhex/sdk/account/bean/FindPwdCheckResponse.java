/*
 * Response with a need2FA flag and a requestId string. need2FA defaults to false, so it reads
 * false whenever it was never set.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class FindPwdCheckResponse extends BaseResponse {
    private boolean need2FA;
    private String requestId;

    public boolean isNeed2FA() {
        return this.need2FA;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setNeed2FA(boolean need2FA) {
        this.need2FA = need2FA;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
