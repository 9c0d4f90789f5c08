package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginProfitResponse extends BaseResponse {
    /** Today's margin profit in the asset unit, and its rate. */
    private String todayProfit;
    private String todayProfitRate;
    /** The profit of the current round (since the last reset), and its rate. */
    private String broundProfit;
    private String broundProfitRate;

    public String getTodayProfit() {
        return todayProfit;
    }

    public String getTodayProfitRate() {
        return todayProfitRate;
    }

    public String getBroundProfit() {
        return broundProfit;
    }

    public String getBroundProfitRate() {
        return broundProfitRate;
    }
}
