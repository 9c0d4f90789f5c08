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

    public void setTodayProfit(String todayProfit) {
        this.todayProfit = todayProfit;
    }

    public String getTodayProfitRate() {
        return todayProfitRate;
    }

    public void setTodayProfitRate(String todayProfitRate) {
        this.todayProfitRate = todayProfitRate;
    }

    public String getBroundProfit() {
        return broundProfit;
    }

    public void setBroundProfit(String broundProfit) {
        this.broundProfit = broundProfit;
    }

    public String getBroundProfitRate() {
        return broundProfitRate;
    }

    public void setBroundProfitRate(String broundProfitRate) {
        this.broundProfitRate = broundProfitRate;
    }
}
