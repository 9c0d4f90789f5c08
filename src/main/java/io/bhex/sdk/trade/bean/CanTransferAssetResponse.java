/*
 * Adds one amount String to BaseResponse, returned exactly as set and null until then.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class CanTransferAssetResponse extends BaseResponse {
    private String amount;

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
