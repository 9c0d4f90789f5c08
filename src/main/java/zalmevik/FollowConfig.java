/*
 * Holds one follow record as a plain mutable bean: each field has a getter and setter that store
 * or return the value as given, with no validation, defaulting or cross-field checks.
 */
package zalmevik;

public class FollowConfig {

    private long followId;
    private long projectId;
    private String status;
    private String mode;
    private String ratio;
    /**
     * Money amounts such as fixedAmountUsdt and principalUsdt, and also ratio, are kept as
     * strings, so this class does no parsing or rounding and callers must convert them; unset,
     * they are null.
     */
    private String fixedAmountUsdt;
    /**
     * Unlike the string amounts, this is a primitive int and reads as 0 when never set.
     */
    private int stopLossRatioBp;
    private String principalUsdt;
    private long joinedAt;
    private String marginMode;
    private String leverageMode;
    /**
     * Boxed Integer, so an unset leverage stays null and can be told apart from an explicit 0.
     */
    private Integer leverageValue;

    public long getFollowId() { return followId; }
    public void setFollowId(long followId) { this.followId = followId; }
    public long getProjectId() { return projectId; }
    public void setProjectId(long projectId) { this.projectId = projectId; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public String getRatio() { return ratio; }
    public void setRatio(String ratio) { this.ratio = ratio; }
    public String getFixedAmountUsdt() { return fixedAmountUsdt; }
    public void setFixedAmountUsdt(String fixedAmountUsdt) { this.fixedAmountUsdt = fixedAmountUsdt; }
    public int getStopLossRatioBp() { return stopLossRatioBp; }
    public void setStopLossRatioBp(int stopLossRatioBp) { this.stopLossRatioBp = stopLossRatioBp; }
    public String getPrincipalUsdt() { return principalUsdt; }
    public void setPrincipalUsdt(String principalUsdt) { this.principalUsdt = principalUsdt; }
    public long getJoinedAt() { return joinedAt; }
    public void setJoinedAt(long joinedAt) { this.joinedAt = joinedAt; }
    public String getMarginMode() { return marginMode; }
    public void setMarginMode(String marginMode) { this.marginMode = marginMode; }
    public String getLeverageMode() { return leverageMode; }
    public void setLeverageMode(String leverageMode) { this.leverageMode = leverageMode; }
    public Integer getLeverageValue() { return leverageValue; }
    public void setLeverageValue(Integer leverageValue) { this.leverageValue = leverageValue; }
}
