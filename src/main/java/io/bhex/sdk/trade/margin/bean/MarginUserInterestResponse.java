/*
 * Carries one token's interest figure: interest as unparsed text, interestPeriod as a double that
 * is 0.0 when never set, and tokenId; there is no logic.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginUserInterestResponse extends BaseResponse {
    private String interest;
    /**
     * Unlike interest, this is a double, so it is subject to binary floating-point rounding.
     */
    private double interestPeriod;
    private String tokenId;

    public String getInterest() {
        return this.interest;
    }

    public double getInterestPeriod() {
        return this.interestPeriod;
    }

    public String getTokenId() {
        return this.tokenId;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setInterestPeriod(double interestPeriod) {
        this.interestPeriod = interestPeriod;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
