/*
 * Response carrying one url string, returned with the inherited code and msg fields.
 */
package io.bhex.sdk.account.bean.kyc;

import io.bhex.baselib.network.response.BaseResponse;

public class KycVideoUploadResponse extends BaseResponse {
    private String url;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
