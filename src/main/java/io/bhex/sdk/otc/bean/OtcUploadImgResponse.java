/*
 * BaseResponse plus one url field holding the returned image address as text; null until setUrl is
 * called.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class OtcUploadImgResponse extends BaseResponse {
    private String url;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
