/*
 * Holds one assets overview entry with three string values: assets, name and type. They are set
 * and read through plain accessors with no logic.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class AssetsOverviewBean extends BaseResponse {

    private String assets;
    private String name;
    private String type;

    public String getAssets() {
        return assets;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
