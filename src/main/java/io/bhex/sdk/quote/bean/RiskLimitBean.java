/*
 * Describes one risk limit tier: its id, side, limit amount, and initial and maintenance margins,
 * all stored as String text behind plain accessors with no checks.
 */
package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class RiskLimitBean implements Serializable {
    /**
     * The margins and the amount are text, so compare them as BigDecimal values; comparing the
     * strings would order "10" before "9".
     */
    private String initialMargin;
    private String maintainMargin;
    private String riskLimitAmount;
    private String riskLimitId;
    /**
     * A String here, while OtcOrderInfoResponse keeps its side as an int.
     */
    private String side;

    public String getInitialMargin() {
        return this.initialMargin;
    }

    public String getMaintainMargin() {
        return this.maintainMargin;
    }

    public String getRiskLimitAmount() {
        return this.riskLimitAmount;
    }

    public String getRiskLimitId() {
        return this.riskLimitId;
    }

    public String getSide() {
        return this.side;
    }

    public void setInitialMargin(String initialMargin) {
        this.initialMargin = initialMargin;
    }

    public void setMaintainMargin(String maintainMargin) {
        this.maintainMargin = maintainMargin;
    }

    public void setRiskLimitAmount(String riskLimitAmount) {
        this.riskLimitAmount = riskLimitAmount;
    }

    public void setRiskLimitId(String riskLimitId) {
        this.riskLimitId = riskLimitId;
    }

    public void setSide(String side) {
        this.side = side;
    }
}
