/*
 * Adds three usdt-named String amounts to BaseResponse: usdtMarginAmount, usdtOccupyMargin and
 * usdtTotal. Each is returned unchanged.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginAllPositionResponse extends BaseResponse {
    /**
     * None of the three is derived from the others here. Each is text as set, null if absent, so
     * callers must parse it before comparing.
     */
    private String usdtMarginAmount;
    private String usdtOccupyMargin;
    private String usdtTotal;

    public String getUsdtMarginAmount() {
        return this.usdtMarginAmount;
    }

    public String getUsdtOccupyMargin() {
        return this.usdtOccupyMargin;
    }

    public String getUsdtTotal() {
        return this.usdtTotal;
    }

    public void setUsdtMarginAmount(String usdtMarginAmount) {
        this.usdtMarginAmount = usdtMarginAmount;
    }

    public void setUsdtOccupyMargin(String usdtOccupyMargin) {
        this.usdtOccupyMargin = usdtOccupyMargin;
    }

    public void setUsdtTotal(String usdtTotal) {
        this.usdtTotal = usdtTotal;
    }
}
