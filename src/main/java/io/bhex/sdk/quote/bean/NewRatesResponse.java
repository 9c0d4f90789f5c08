package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;

public class NewRatesResponse extends BaseResponse {


    /**
     * Null until set; each entry holds one token and its rate map.
     */
    private ArrayList<TokenRates> data;

    public ArrayList<TokenRates> getData() {
        return data;
    }

    public void setData(ArrayList<TokenRates> data) {
        this.data = data;
    }
}
