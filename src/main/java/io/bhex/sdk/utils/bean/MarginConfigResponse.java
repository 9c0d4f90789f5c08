package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginConfigResponse extends BaseResponse {
    private String marginSettings;

    public String getMarginSettings() {
        return this.marginSettings;
    }

    public void setMarginSettings(String marginSettings) {
        this.marginSettings = marginSettings;
    }
}
