/*
 * Holds an uploaded image's url behind accessors, plus a public list of strings that has no
 * accessor and is read and written directly.
 */
package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class UploadImgResponse extends BaseResponse {
    private String url;
    public List<String> array;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
