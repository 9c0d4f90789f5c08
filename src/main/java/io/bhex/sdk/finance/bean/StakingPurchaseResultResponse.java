/*
 * Holds the result of a purchase: amount, order id, reference APR and token name, all strings set
 * and read as given. Amount and APR need parsing before any arithmetic, and any field can be null
 * if the server omits it.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class StakingPurchaseResultResponse extends BaseResponse {
    private String amount;
    private String orderId;
    private String referenceApr;
    private String tokenName;

    public String getAmount() {
        return this.amount;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getReferenceApr() {
        return this.referenceApr;
    }

    public String getTokenName() {
        return this.tokenName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReferenceApr(String referenceApr) {
        this.referenceApr = referenceApr;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }
}
