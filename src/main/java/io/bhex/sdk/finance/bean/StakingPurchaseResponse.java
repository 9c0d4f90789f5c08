/*
 * Returns the transfer id the server gives back for a purchase, stored as a string with no checks.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class StakingPurchaseResponse extends BaseResponse {
    private String transferId;

    public String getTransferId() {
        return this.transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }
}
