/*
 * Adds two String fields, qrcode and secretKey, to BaseResponse; each is stored and returned
 * unchanged and is null until set.
 */
package io.bhex.sdk.security.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class GAInfoResponse extends BaseResponse {
    private String qrcode;
    private String secretKey;

    public String getQrcode() {
        return this.qrcode;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
