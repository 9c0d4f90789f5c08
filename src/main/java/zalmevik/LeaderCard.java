/*
 * Carries one leader's summary for a list view as a mutable bean, with a series of time-stamped
 * points nested as CardNavPoint. Every accessor stores or returns its value directly. Nothing here
 * computes, validates or links fields, so callers set counts such as followerCount and
 * maxFollowers and the flags isFollowed and isFull independently.
 */
package zalmevik;

import java.util.List;

public class LeaderCard {

    private long leaderUserId;
    private long projectId;
    private String name;
    private String avatarUrl;
    private String intro;
    /**
     * Integer counters and ratios default to 0 when unset, while string and list fields default to
     * null.
     */
    private int maxDrawdownBp;
    private int roiBp;
    private int winRateBp;
    private int tradingDays;
    private int kpiPeriodDays;
    private int followerCount;
    private int maxFollowers;
    private int profitShareRateBp;
    private String status;
    /**
     * The fields are named isFollowed and isFull, but the accessors follow the JavaBeans boolean
     * form, so bean introspection exposes them as the properties followed and full.
     */
    private boolean isFollowed;
    private boolean isFull;
    /**
     * The list is stored by reference: the setter keeps the caller's list and the getter hands
     * back that same object, so changes made through either side show in the card.
     */
    private List<CardNavPoint> navSparkline;
    /** 跟单人数据。 */
    private String followerPnlUsdt;

    public String getFollowerPnlUsdt() { return followerPnlUsdt; }
    public void setFollowerPnlUsdt(String v) { this.followerPnlUsdt = v; }

    public long getLeaderUserId() { return leaderUserId; }
    public void setLeaderUserId(long leaderUserId) { this.leaderUserId = leaderUserId; }
    public long getProjectId() { return projectId; }
    public void setProjectId(long projectId) { this.projectId = projectId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public int getMaxDrawdownBp() { return maxDrawdownBp; }
    public void setMaxDrawdownBp(int maxDrawdownBp) { this.maxDrawdownBp = maxDrawdownBp; }
    public int getRoiBp() { return roiBp; }
    public void setRoiBp(int roiBp) { this.roiBp = roiBp; }
    public int getWinRateBp() { return winRateBp; }
    public void setWinRateBp(int winRateBp) { this.winRateBp = winRateBp; }
    public int getTradingDays() { return tradingDays; }
    public void setTradingDays(int tradingDays) { this.tradingDays = tradingDays; }
    public int getKpiPeriodDays() { return kpiPeriodDays; }
    public void setKpiPeriodDays(int kpiPeriodDays) { this.kpiPeriodDays = kpiPeriodDays; }
    public int getFollowerCount() { return followerCount; }
    public void setFollowerCount(int followerCount) { this.followerCount = followerCount; }
    public int getMaxFollowers() { return maxFollowers; }
    public void setMaxFollowers(int maxFollowers) { this.maxFollowers = maxFollowers; }
    public int getProfitShareRateBp() { return profitShareRateBp; }
    public void setProfitShareRateBp(int profitShareRateBp) { this.profitShareRateBp = profitShareRateBp; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public boolean isFollowed() { return isFollowed; }
    public void setFollowed(boolean followed) { isFollowed = followed; }
    public boolean isFull() { return isFull; }
    public void setFull(boolean full) { isFull = full; }
    public List<CardNavPoint> getNavSparkline() { return navSparkline; }
    public void setNavSparkline(List<CardNavPoint> navSparkline) { this.navSparkline = navSparkline; }

    /**
     * One point of the sparkline: navUsdt is kept as a string and t as a long, whereas
     * LeaderDetail.NavPoint holds t as a string, so copying between the two needs a conversion.
     */
    public static class CardNavPoint {
        private String navUsdt;
        private long t;

        public String getNavUsdt() { return navUsdt; }
        public void setNavUsdt(String navUsdt) { this.navUsdt = navUsdt; }
        public long getT() { return t; }
        public void setT(long t) { this.t = t; }
    }
}
