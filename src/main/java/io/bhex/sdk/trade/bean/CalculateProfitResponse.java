/*
 * Adds seven String results to BaseResponse. Four are fees split by maker or taker and by open or
 * close; the other three are orderMargin, profit and profitRate. Each value is kept as text,
 * returned unchanged, and null until set.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class CalculateProfitResponse extends BaseResponse {
    private String makerCloseFee;
    private String makerOpenFee;
    /**
     * orderMargin stands apart from the four fee fields; no getter adds fees into it.
     */
    private String orderMargin;
    /**
     * profit and profitRate are separate fields, and nothing here derives one from the other, so
     * each reads exactly as it was set.
     */
    private String profit;
    private String profitRate;
    private String takerCloseFee;
    private String takerOpenFee;

    public String getMakerCloseFee() {
        return this.makerCloseFee;
    }

    public String getMakerOpenFee() {
        return this.makerOpenFee;
    }

    public String getOrderMargin() {
        return this.orderMargin;
    }

    public String getProfit() {
        return this.profit;
    }

    public String getProfitRate() {
        return this.profitRate;
    }

    public String getTakerCloseFee() {
        return this.takerCloseFee;
    }

    public String getTakerOpenFee() {
        return this.takerOpenFee;
    }

    public void setMakerCloseFee(String makerCloseFee) {
        this.makerCloseFee = makerCloseFee;
    }

    public void setMakerOpenFee(String makerOpenFee) {
        this.makerOpenFee = makerOpenFee;
    }

    public void setOrderMargin(String orderMargin) {
        this.orderMargin = orderMargin;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public void setTakerCloseFee(String takerCloseFee) {
        this.takerCloseFee = takerCloseFee;
    }

    public void setTakerOpenFee(String takerOpenFee) {
        this.takerOpenFee = takerOpenFee;
    }
}
