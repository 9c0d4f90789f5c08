package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class UploadImgResponse extends BaseResponse {
    private String url;
    public String array;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
