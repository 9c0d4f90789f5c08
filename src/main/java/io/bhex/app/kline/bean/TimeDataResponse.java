/*
 * Network response holding a list of PriceData points plus an int volHandUnit, both exposed
 * through plain getters and setters.
 */
package io.bhex.app.kline.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

import app.market.PriceData;

public class TimeDataResponse extends BaseResponse {

    private List<PriceData> data;
    private int volHandUnit;

    public List<PriceData> getData() {
        return data;
    }

    public int getVolHandUnit() {
        return volHandUnit;
    }

    public void setData(List<PriceData> data) {
        this.data = data;
    }

    public void setVolHandUnit(int volHandUnit) {
        this.volHandUnit = volHandUnit;
    }
}
