/*
 * Computes an expected settlement from principal, floating PnL and a profit share percentage.
 * applySettlement stores the inputs and derives the share and settle amount; the plain setters can
 * later overwrite any field without recomputing the others, and projectId, projectName and
 * positionCount are filled only through their own setters.
 */
package app.zalmevik;

import java.math.BigDecimal;

public class SettlementSummary {
    private BigDecimal expectedProfitShareAmount;
    private BigDecimal expectedProfitSharePct;
    private BigDecimal expectedSettleAmount;
    private BigDecimal floatingPnl;
    private int positionCount;
    private BigDecimal principal;
    private long projectId;
    private String projectName;

    // The profit share is a percentage of a positive floating PnL and is deducted from the settle amount.
    public final void applySettlement(BigDecimal principal, BigDecimal floatingPnl, BigDecimal profitSharePct) {
        setPrincipal(principal);
        setFloatingPnl(floatingPnl);
        // A null percentage is stored as zero, while a null principal or PnL is stored as null.
        setExpectedProfitSharePct(profitSharePct == null ? BigDecimal.ZERO : profitSharePct);
        // Zero when PnL is null, zero or negative, or the percentage is null; otherwise PnL times
        // the percentage, shifted two decimal places left and negated. Example: PnL 200 and
        // percentage 10 give 2000, then 20.00, then -20.00.
        BigDecimal profitShareAmount = (floatingPnl == null || floatingPnl.signum() <= 0 || profitSharePct == null) ? BigDecimal.ZERO : floatingPnl.multiply(profitSharePct).movePointLeft(2).negate();
        setExpectedProfitShareAmount(profitShareAmount);
        // Null principal or PnL count as zero only in this sum. Continuing the example with
        // principal 1000: 1000 + 200 + (-20.00) = 1180.00; with PnL -50 the share is zero and the
        // result is 950.
        setExpectedSettleAmount((principal == null ? BigDecimal.ZERO : principal).add(floatingPnl == null ? BigDecimal.ZERO : floatingPnl).add(profitShareAmount));
    }

    public BigDecimal getExpectedProfitShareAmount() {
        return this.expectedProfitShareAmount;
    }

    public BigDecimal getExpectedProfitSharePct() {
        return this.expectedProfitSharePct;
    }

    public BigDecimal getExpectedSettleAmount() {
        return this.expectedSettleAmount;
    }

    public BigDecimal getFloatingPnl() {
        return this.floatingPnl;
    }

    public int getPositionCount() {
        return this.positionCount;
    }

    public BigDecimal getPrincipal() {
        return this.principal;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setExpectedProfitShareAmount(BigDecimal expectedProfitShareAmount) {
        this.expectedProfitShareAmount = expectedProfitShareAmount;
    }

    public void setExpectedProfitSharePct(BigDecimal expectedProfitSharePct) {
        this.expectedProfitSharePct = expectedProfitSharePct;
    }

    public void setExpectedSettleAmount(BigDecimal expectedSettleAmount) {
        this.expectedSettleAmount = expectedSettleAmount;
    }

    public void setFloatingPnl(BigDecimal floatingPnl) {
        this.floatingPnl = floatingPnl;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public void setPrincipal(BigDecimal principal) {
        this.principal = principal;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
