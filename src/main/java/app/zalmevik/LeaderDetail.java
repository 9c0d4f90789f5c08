/*
 * Stores the full record for one lead trader, with no logic beyond getters and setters. It shares
 * most fields with LeaderSummary, such as follower counts, flags, returnRate, winRate and avatar
 * url. It adds open positions, trade histories, introduction text, drawdown and profit-share
 * figures, and 30-day and 7-day return series. Fields are filled only through the setters, and
 * getters return exactly what was stored.
 */
package app.zalmevik;

import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

import java.math.BigDecimal;
import java.util.List;

public class LeaderDetail {
    /**
     * Null until set; the getter hands out the same list object the setter received, so changes
     * made through either side are seen by both.
     */
    private List<FuturesPositionOrder> contractPositions;
    /**
     * followerCount and followerLimit are ints, so unset values read as 0 rather than absent.
     */
    private int followerCount;
    private int followerLimit;
    /**
     * The BigDecimal fields followerPnl, maxDrawdown, profitShareRatio, returnRate and winRate
     * stay null until set, so callers must check for null before doing arithmetic.
     */
    private BigDecimal followerPnl;
    /**
     * following and full are read through isFollowing and isFull and default to false.
     */
    private boolean following;
    private boolean full;
    private List<TradeRecord> histories;
    private String introduction;
    private String leaderAvatarUrl;
    private BigDecimal maxDrawdown;
    private String namePublic;
    private BigDecimal profitShareRatio;
    private long projectId;
    private BigDecimal returnRate;
    /**
     * The return series are Float lists, unlike the BigDecimal returnRate, and nothing ties the
     * lengths of the 30-day and 7-day lists together.
     */
    private List<Float> returnSeries30d;
    private List<Float> returnSeries7d;
    /**
     * Millisecond timestamp kept as a long, 0 when never set.
     */
    private long seriesEndDateMillis;
    private String status;
    private String symbolLabel;
    /**
     * Int, so it defaults to 0 when never set.
     */
    private int tradingDays;
    private BigDecimal winRate;

    public List<FuturesPositionOrder> getContractPositions() {
        return this.contractPositions;
    }

    public int getFollowerCount() {
        return this.followerCount;
    }

    public int getFollowerLimit() {
        return this.followerLimit;
    }

    public BigDecimal getFollowerPnl() {
        return this.followerPnl;
    }

    public List<TradeRecord> getHistories() {
        return this.histories;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public String getLeaderAvatarUrl() {
        return this.leaderAvatarUrl;
    }

    public BigDecimal getMaxDrawdown() {
        return this.maxDrawdown;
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

    public BigDecimal getReturnRate() {
        return this.returnRate;
    }

    public List<Float> getReturnSeries30d() {
        return this.returnSeries30d;
    }

    public List<Float> getReturnSeries7d() {
        return this.returnSeries7d;
    }

    public long getSeriesEndDateMillis() {
        return this.seriesEndDateMillis;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSymbolLabel() {
        return this.symbolLabel;
    }

    public int getTradingDays() {
        return this.tradingDays;
    }

    public BigDecimal getWinRate() {
        return this.winRate;
    }

    public boolean isFollowing() {
        return this.following;
    }

    public boolean isFull() {
        return this.full;
    }

    public void setContractPositions(List<FuturesPositionOrder> contractPositions) {
        this.contractPositions = contractPositions;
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

    public void setHistories(List<TradeRecord> histories) {
        this.histories = histories;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLeaderAvatarUrl(String leaderAvatarUrl) {
        this.leaderAvatarUrl = leaderAvatarUrl;
    }

    public void setMaxDrawdown(BigDecimal maxDrawdown) {
        this.maxDrawdown = maxDrawdown;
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

    public void setReturnRate(BigDecimal returnRate) {
        this.returnRate = returnRate;
    }

    public void setReturnSeries30d(List<Float> returnSeries30d) {
        this.returnSeries30d = returnSeries30d;
    }

    public void setReturnSeries7d(List<Float> returnSeries7d) {
        this.returnSeries7d = returnSeries7d;
    }

    public void setSeriesEndDateMillis(long seriesEndDateMillis) {
        this.seriesEndDateMillis = seriesEndDateMillis;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSymbolLabel(String symbolLabel) {
        this.symbolLabel = symbolLabel;
    }

    public void setTradingDays(int tradingDays) {
        this.tradingDays = tradingDays;
    }

    public void setWinRate(BigDecimal winRate) {
        this.winRate = winRate;
    }
}
