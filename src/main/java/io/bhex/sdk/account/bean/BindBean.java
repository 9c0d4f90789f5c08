/*
 * Holds three boolean flags and a requestId string on top of the inherited code and msg, with
 * plain getters and setters.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;

public class BindBean extends BaseResponse implements Serializable {
    /**
     * Booleans default to false, so any flag that is never set reads false.
     */
    private boolean bindEmail;
    private boolean bindGA;
    private boolean bindMobile;
    /**
     * Only stored here; nothing in this class builds or checks it.
     */
    private String requestId;

    public boolean isBindEmail() {
        return this.bindEmail;
    }

    public boolean isBindGA() {
        return this.bindGA;
    }

    public boolean isBindMobile() {
        return this.bindMobile;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setBindEmail(boolean bindEmail) {
        this.bindEmail = bindEmail;
    }

    public void setBindGA(boolean bindGA) {
        this.bindGA = bindGA;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
