/*
 * Holds the options for following a project: fixed amount or ratio with a minimum and maximum,
 * stop-loss values with a default, minimum and maximum, leverage, mode, profit share, follower
 * count against a limit, and the available balance. Values are stored and returned unchanged; each
 * bound is a separate field and no setter compares a value with its bounds, so range checks such
 * as keeping fixedAmount between minFixedAmount and maxFixedAmount are left to the caller.
 */
package app.zalmevik;

import java.math.BigDecimal;

public class FollowSettings {
    /**
     * Null until set; there is no explicit constructor, so no BigDecimal field here is seeded with
     * zero, unlike LeaderFunds and SpotFunds.
     */
    private BigDecimal availableBalance;
    private BigDecimal fixedAmount;
    private BigDecimal fixedRatio;
    private int followerCount;
    /**
     * followerCount and followerLimit are ints defaulting to 0, so an unfilled object reports 0
     * for both; nothing here compares the count with the limit.
     */
    private int followerLimit;
    private String leaderAvatarUrl;
    private String leverageMode;
    /**
     * An int here, while FollowRecord keeps leverageValue as a String, so data copied between them
     * must be converted by the caller; leverageMode is stored as a separate string.
     */
    private int leverageValue;
    private BigDecimal maxFixedAmount;
    private BigDecimal minFixedAmount;
    /**
     * Free text; no value of it selects between fixedAmount and fixedRatio in this class, so both
     * may be set at once.
     */
    private String mode;
    private String namePublic;
    private BigDecimal profitShareRatio;
    private long projectId;
    /**
     * The four stop-loss ints are independent and default to 0; stopLossBp is not clamped to
     * stopLossMinBp and stopLossMaxBp, nor filled from stopLossDefaultBp when unset.
     */
    private int stopLossBp;
    private int stopLossDefaultBp;
    private int stopLossMaxBp;
    private int stopLossMinBp;

    public BigDecimal getAvailableBalance() {
        return this.availableBalance;
    }

    public BigDecimal getFixedAmount() {
        return this.fixedAmount;
    }

    public BigDecimal getFixedRatio() {
        return this.fixedRatio;
    }

    public int getFollowerCount() {
        return this.followerCount;
    }

    public int getFollowerLimit() {
        return this.followerLimit;
    }

    public String getLeaderAvatarUrl() {
        return this.leaderAvatarUrl;
    }

    public String getLeverageMode() {
        return this.leverageMode;
    }

    public int getLeverageValue() {
        return this.leverageValue;
    }

    public BigDecimal getMaxFixedAmount() {
        return this.maxFixedAmount;
    }

    public BigDecimal getMinFixedAmount() {
        return this.minFixedAmount;
    }

    public String getMode() {
        return this.mode;
    }

    public String getNamePublic() {
        return this.namePublic;
    }

    public BigDecimal getProfitShareRatio() {
        return this.profitShareRatio;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public int getStopLossBp() {
        return this.stopLossBp;
    }

    public int getStopLossDefaultBp() {
        return this.stopLossDefaultBp;
    }

    public int getStopLossMaxBp() {
        return this.stopLossMaxBp;
    }

    public int getStopLossMinBp() {
        return this.stopLossMinBp;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setFixedAmount(BigDecimal fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public void setFixedRatio(BigDecimal fixedRatio) {
        this.fixedRatio = fixedRatio;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowerLimit(int followerLimit) {
        this.followerLimit = followerLimit;
    }

    public void setLeaderAvatarUrl(String leaderAvatarUrl) {
        this.leaderAvatarUrl = leaderAvatarUrl;
    }

    public void setLeverageMode(String leverageMode) {
        this.leverageMode = leverageMode;
    }

    public void setLeverageValue(int leverageValue) {
        this.leverageValue = leverageValue;
    }

    public void setMaxFixedAmount(BigDecimal maxFixedAmount) {
        this.maxFixedAmount = maxFixedAmount;
    }

    public void setMinFixedAmount(BigDecimal minFixedAmount) {
        this.minFixedAmount = minFixedAmount;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNamePublic(String namePublic) {
        this.namePublic = namePublic;
    }

    public void setProfitShareRatio(BigDecimal profitShareRatio) {
        this.profitShareRatio = profitShareRatio;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setStopLossBp(int stopLossBp) {
        this.stopLossBp = stopLossBp;
    }

    public void setStopLossDefaultBp(int stopLossDefaultBp) {
        this.stopLossDefaultBp = stopLossDefaultBp;
    }

    public void setStopLossMaxBp(int stopLossMaxBp) {
        this.stopLossMaxBp = stopLossMaxBp;
    }

    public void setStopLossMinBp(int stopLossMinBp) {
        this.stopLossMinBp = stopLossMinBp;
    }
}
