/*
 * Holds futures details for a base token: contract multiplier, display tokens, margin precision,
 * risk limit tiers and two price ranges. Numeric values are kept as decimal text for callers to
 * parse, and the two range lists are public fields with no accessors.
 */
package io.bhex.sdk.quote.bean;

import java.io.Serializable;
import java.util.List;

public class FuturensBaseToken implements Serializable {
    /**
     * A String, so the multiplier keeps its exact decimal text; parse it with BigDecimal before
     * multiplying a quantity by it.
     */
    private String contractMultiplier;
    private String displayIndexToken;
    private String displayTokenId;
    private String marginPrecision;
    /**
     * getRiskLimits returns this list itself, which is null until setRiskLimits is called; changes
     * made through it show here.
     */
    private List<RiskLimitBean> riskLimits;

    public String getContractMultiplier() {
        return this.contractMultiplier;
    }

    public String getDisplayIndexToken() {
        return this.displayIndexToken;
    }

    public String getDisplayTokenId() {
        return this.displayTokenId;
    }

    public String getMarginPrecision() {
        return this.marginPrecision;
    }

    public List<RiskLimitBean> getRiskLimits() {
        return this.riskLimits;
    }

    public void setContractMultiplier(String contractMultiplier) {
        this.contractMultiplier = contractMultiplier;
    }

    public void setDisplayIndexToken(String displayIndexToken) {
        this.displayIndexToken = displayIndexToken;
    }

    public void setDisplayTokenId(String displayTokenId) {
        this.displayTokenId = displayTokenId;
    }

    public void setMarginPrecision(String marginPrecision) {
        this.marginPrecision = marginPrecision;
    }

    public void setRiskLimits(List<RiskLimitBean> riskLimits) {
        this.riskLimits = riskLimits;
    }

    /** [lower, upper] offsets from the reference price allowed for close-at-limit orders. */
    public List<String> marketPriceRange;
    /** [lower, upper] offsets from the reference price allowed for other limit orders. */
    public List<String> overPriceRange;
}
