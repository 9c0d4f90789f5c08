/*
 * Stores the shorter record for one lead trader, with no logic beyond getters and setters. It
 * shares many fields with LeaderDetail but adds returnRangeDays and a single 7-day trend list.
 * Object fields stay null and primitive fields read as 0 or false until their setters run.
 */
package app.zalmevik;

import java.math.BigDecimal;
import java.util.List;

public class LeaderSummary {
    /**
     * followerCount and followerLimit are ints, so an unset value cannot be told apart from a real
     * 0.
     */
    private int followerCount;
    private int followerLimit;
    private BigDecimal followerPnl;
    private boolean following;
    private boolean full;
    private String leaderAvatarUrl;
    private String namePublic;
    private long projectId;
    /**
     * Int day count that stands next to returnRate; it is 0 until set.
     */
    private int returnRangeDays;
    private BigDecimal returnRate;
    private String status;
    private String symbolLabel;
    /**
     * Float list, unlike the BigDecimal rates; the getter returns the stored list itself, not a
     * copy.
     */
    private List<Float> trend7d;
    private BigDecimal winRate;

    public int getFollowerCount() {
        return this.followerCount;
    }

    public int getFollowerLimit() {
        return this.followerLimit;
    }

    public BigDecimal getFollowerPnl() {
        return this.followerPnl;
    }

    public String getLeaderAvatarUrl() {
        return this.leaderAvatarUrl;
    }

    public String getNamePublic() {
        return this.namePublic;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public int getReturnRangeDays() {
        return this.returnRangeDays;
    }

    public BigDecimal getReturnRate() {
        return this.returnRate;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSymbolLabel() {
        return this.symbolLabel;
    }

    public List<Float> getTrend7d() {
        return this.trend7d;
    }

    public BigDecimal getWinRate() {
        return this.winRate;
    }

    /**
     * Boolean flags are read through is-prefixed getters and default to false.
     */
    public boolean isFollowing() {
        return this.following;
    }

    public boolean isFull() {
        return this.full;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowerLimit(int followerLimit) {
        this.followerLimit = followerLimit;
    }

    public void setFollowerPnl(BigDecimal followerPnl) {
        this.followerPnl = followerPnl;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public void setLeaderAvatarUrl(String leaderAvatarUrl) {
        this.leaderAvatarUrl = leaderAvatarUrl;
    }

    public void setNamePublic(String namePublic) {
        this.namePublic = namePublic;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setReturnRangeDays(int returnRangeDays) {
        this.returnRangeDays = returnRangeDays;
    }

    public void setReturnRate(BigDecimal returnRate) {
        this.returnRate = returnRate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSymbolLabel(String symbolLabel) {
        this.symbolLabel = symbolLabel;
    }

    public void setTrend7d(List<Float> trend7d) {
        this.trend7d = trend7d;
    }

    public void setWinRate(BigDecimal winRate) {
        this.winRate = winRate;
    }
}
