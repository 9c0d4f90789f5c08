/*
 * Adds two pairs to BaseResponse: a stopLoss flag with its price and a stopProfit flag with its
 * price.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class FutureStopProfitLossInfo extends BaseResponse {
    /**
     * The flags are primitive booleans, false until set, while the prices are Strings, null until
     * set. Nothing ties a false flag to a null price, so callers should check both.
     */
    private boolean stopLoss;
    private String stopLossPrice;
    private boolean stopProfit;
    private String stopProfitPrice;

    public boolean isStopLoss() {
        return this.stopLoss;
    }

    public String getStopLossPrice() {
        return this.stopLossPrice;
    }

    public boolean isStopProfit() {
        return this.stopProfit;
    }

    public String getStopProfitPrice() {
        return this.stopProfitPrice;
    }

    public void setStopLoss(boolean stopLoss) {
        this.stopLoss = stopLoss;
    }

    public void setStopLossPrice(String stopLossPrice) {
        this.stopLossPrice = stopLossPrice;
    }

    public void setStopProfit(boolean stopProfit) {
        this.stopProfit = stopProfit;
    }

    public void setStopProfitPrice(String stopProfitPrice) {
        this.stopProfitPrice = stopProfitPrice;
    }
}
