/*
 * Holds four strings, depth, kline, ticker and trade, on top of the base response type it extends;
 * they are only set and read through plain getters and setters, with no checks and no derived
 * values.
 */
package io.bhex.app.market.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class WssUrlBean extends BaseResponse {

    private String depth;
    private String kline;
    private String ticker;
    private String trade;

    public String getDepth() {
        return depth;
    }

    public String getKline() {
        return kline;
    }

    public String getTicker() {
        return ticker;
    }

    public String getTrade() {
        return trade;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setKline(String kline) {
        this.kline = kline;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }
}
