/*
 * Adds a single liquidationPrice String to BaseResponse, stored and returned as text, so callers
 * must parse it and handle null.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class CalculateLiquidationPriceResponse extends BaseResponse {
    private String liquidationPrice;

    public String getLiquidationPrice() {
        return this.liquidationPrice;
    }

    public void setLiquidationPrice(String liquidationPrice) {
        this.liquidationPrice = liquidationPrice;
    }
}
