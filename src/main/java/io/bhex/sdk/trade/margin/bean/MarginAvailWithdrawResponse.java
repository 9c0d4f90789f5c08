/*
 * Adds a single availWithdrawAmount String to BaseResponse, kept as text, so callers must parse it
 * and handle null.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginAvailWithdrawResponse extends BaseResponse {
    private String availWithdrawAmount;

    public String getAvailWithdrawAmount() {
        return this.availWithdrawAmount;
    }

    public void setAvailWithdrawAmount(String availWithdrawAmount) {
        this.availWithdrawAmount = availWithdrawAmount;
    }
}
