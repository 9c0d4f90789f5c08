/*
 * Holds the state of one follow entry: ids, money amounts, start and end times, display text for
 * leverage, margin mode and stop loss, and exit status. It only stores and returns values; no
 * method derives, validates or links one field to another, so keeping status, exit flags and exit
 * reason consistent is up to the code that fills it. Object fields start null, while the numeric
 * and boolean fields start at zero or false, so an unfilled record reads as zeros and false, not
 * as missing.
 */
package app.zalmevik;

import java.math.BigDecimal;

public class FollowRecord {
    /**
     * A primitive long defaulting to 0, so an unset end time cannot be told apart from a stored 0;
     * the same holds for startedAt.
     */
    private long endedAt;
    /**
     * Read through isExitInProgress, the JavaBeans form for a boolean property, so bean-based
     * mappers see it as exitInProgress.
     */
    private boolean exitInProgress;
    private String exitReason;
    /**
     * Stored independently of exitReason; neither setter touches the other, so the text and the
     * code can disagree if only one is set.
     */
    private int exitReasonCode;
    /**
     * BigDecimal keeps exact decimal amounts but starts null, unlike the primitive fields, so
     * check for null before doing arithmetic with this, pnl, principal or the other amounts.
     */
    private BigDecimal expectedShareAmount;
    private BigDecimal followAmount;
    private long followId;
    private String leaderAvatarUrl;
    private String leverageTitle;
    /**
     * Leverage and stop-loss values here are strings held exactly as given, with no parsing;
     * FollowSettings keeps leverageValue as an int, so moving between the two needs a caller-side
     * conversion.
     */
    private String leverageValue;
    private String marginModeLabel;
    private String modeDesc;
    private String namePublic;
    private BigDecimal pnl;
    private int positionCount;
    private BigDecimal principal;
    private BigDecimal profitShareRatio;
    private long projectId;
    private long startedAt;
    private String status;
    /**
     * Kept apart from stopLossTitle and stopLossValue; setting this to false does not clear those
     * strings.
     */
    private boolean stopLossSet;
    private String stopLossTitle;
    private String stopLossValue;
    /**
     * Only stored; the class never increments or compares it.
     */
    private int version;

    public long getEndedAt() {
        return this.endedAt;
    }

    public String getExitReason() {
        return this.exitReason;
    }

    public int getExitReasonCode() {
        return this.exitReasonCode;
    }

    public BigDecimal getExpectedShareAmount() {
        return this.expectedShareAmount;
    }

    public BigDecimal getFollowAmount() {
        return this.followAmount;
    }

    public long getFollowId() {
        return this.followId;
    }

    public String getLeaderAvatarUrl() {
        return this.leaderAvatarUrl;
    }

    public String getLeverageTitle() {
        return this.leverageTitle;
    }

    public String getLeverageValue() {
        return this.leverageValue;
    }

    public String getMarginModeLabel() {
        return this.marginModeLabel;
    }

    public String getModeDesc() {
        return this.modeDesc;
    }

    public String getNamePublic() {
        return this.namePublic;
    }

    public BigDecimal getPnl() {
        return this.pnl;
    }

    public int getPositionCount() {
        return this.positionCount;
    }

    public BigDecimal getPrincipal() {
        return this.principal;
    }

    public BigDecimal getProfitShareRatio() {
        return this.profitShareRatio;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public long getStartedAt() {
        return this.startedAt;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStopLossTitle() {
        return this.stopLossTitle;
    }

    public String getStopLossValue() {
        return this.stopLossValue;
    }

    public int getVersion() {
        return this.version;
    }

    public boolean isExitInProgress() {
        return this.exitInProgress;
    }

    public boolean isStopLossSet() {
        return this.stopLossSet;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public void setExitInProgress(boolean exitInProgress) {
        this.exitInProgress = exitInProgress;
    }

    public void setExitReason(String exitReason) {
        this.exitReason = exitReason;
    }

    public void setExitReasonCode(int exitReasonCode) {
        this.exitReasonCode = exitReasonCode;
    }

    public void setExpectedShareAmount(BigDecimal expectedShareAmount) {
        this.expectedShareAmount = expectedShareAmount;
    }

    public void setFollowAmount(BigDecimal followAmount) {
        this.followAmount = followAmount;
    }

    public void setFollowId(long followId) {
        this.followId = followId;
    }

    public void setLeaderAvatarUrl(String leaderAvatarUrl) {
        this.leaderAvatarUrl = leaderAvatarUrl;
    }

    public void setLeverageTitle(String leverageTitle) {
        this.leverageTitle = leverageTitle;
    }

    public void setLeverageValue(String leverageValue) {
        this.leverageValue = leverageValue;
    }

    public void setMarginModeLabel(String marginModeLabel) {
        this.marginModeLabel = marginModeLabel;
    }

    public void setModeDesc(String modeDesc) {
        this.modeDesc = modeDesc;
    }

    public void setNamePublic(String namePublic) {
        this.namePublic = namePublic;
    }

    public void setPnl(BigDecimal pnl) {
        this.pnl = pnl;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public void setPrincipal(BigDecimal principal) {
        this.principal = principal;
    }

    public void setProfitShareRatio(BigDecimal profitShareRatio) {
        this.profitShareRatio = profitShareRatio;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStopLossSet(boolean stopLossSet) {
        this.stopLossSet = stopLossSet;
    }

    public void setStopLossTitle(String stopLossTitle) {
        this.stopLossTitle = stopLossTitle;
    }

    public void setStopLossValue(String stopLossValue) {
        this.stopLossValue = stopLossValue;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
