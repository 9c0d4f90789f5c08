/*
 * Response holding a single secretKey string beside the inherited code and msg, with a plain
 * getter and setter.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class CreateApiResultResponse extends BaseResponse {
    private String secretKey;

    public String getSecretKey() {
        return this.secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
