/*
 * Carries the full profile of one leader for a detail view as a mutable bean that nests three
 * kinds of data: LeaderMetrics for figures over a time range, ProjectInfo for project data, and
 * NavPoint for sparkline entries. Every accessor stores or returns its value as given, so nothing
 * here derives one field from another or keeps overlapping fields in step. Several values appear
 * at more than one level, such as the win-rate display fields, follower counts and the followed
 * flag, and whoever fills the object must set each copy. Fields left unset read as 0, false or
 * null.
 */
package zalmevik;

import java.util.List;

public class LeaderDetail {

    private String name;
    private String intro;
    private int maxDrawdownBp;
    private int roiBp;
    private int winRateBp;
    /**
     * winRateForDisplay and winRateShowDash sit beside the integer winRateBp but are separate
     * fields: setting winRateBp does not update them, and LeaderMetrics carries its own pair of
     * the same names.
     */
    private String winRateForDisplay;
    private boolean winRateShowDash;
    private int tradingDays;
    /**
     * tradingDaysApprox is stored apart from tradingDays; no code here relates the two, so both
     * must be set.
     */
    private int tradingDaysApprox;
    private int kpiPeriodDays;
    private int followerCount;
    private int maxFollowers;
    /**
     * maxFollowersCap is an independent field beside maxFollowers, and ProjectInfo has its own
     * maxFollowers and followerCount; none of these are checked against each other or against
     * isFull.
     */
    private int maxFollowersCap;
    private int profitShareRateBp;
    private String status;
    private boolean isFollowed;
    private boolean isFull;
    /**
     * The viewer flags are separate from isFollowed, and ProjectInfo has a further isFollowed; a
     * caller may set them to any combination, since nothing here ties them together.
     */
    private boolean viewerIsFollowing;
    private boolean viewerFollowExiting;
    /**
     * Holds NavPoint objects with navUsdt and t, whereas LeaderMetrics keeps its sparkline as
     * plain strings, so the two series differ in shape.
     */
    private List<NavPoint> navSparkline;
    private ProjectInfo project;
    /** 7 日口径指标。 */
    private LeaderMetrics metrics7d;
    /** 30 日口径指标。 */
    private LeaderMetrics metrics30d;
    /** 跟单人数据。 */
    private String followerCapitalScaleUsdt;
    /**
     * Like followerCapitalScaleUsdt, this amount is a string that passes through unchanged;
     * LeaderCard has a field of the same name, but the two classes share no code.
     */
    private String followerPnlUsdt;

    /**
     * Figures for one time range, with timeRangeDays recording that range. Both return7d and
     * return30d exist in every instance, and nothing stops one object holding values for both
     * ranges. All figures are strings, so their precision and format are whatever the caller
     * supplies.
     */
    public static class LeaderMetrics {
        private String return7d;
        private String return30d;
        private String maxDrawdown;
        private String twrCashflowAware;
        /**
         * twrCashflowAware, twrApprox and simpleReturnInRange are three separate return figures
         * for the range; this class does not compute them or choose among them.
         */
        private String twrApprox;
        private String simpleReturnInRange;
        private String followerTradingPnlInRangeUsdt;
        private String followerTradingPnlTotalUsdt;
        private String winRateStrict;
        /**
         * Primitive boolean, so it reads false when unset; it does not change in response to
         * winRateStrict or winRateForDisplay.
         */
        private boolean winRateShowDash;
        private String winRateForDisplay;
        private int timeRangeDays;
        /**
         * Each entry is one value with no time attached, so its position in the list is the only
         * ordering information.
         */
        private List<String> navSparkline;

        public String getReturn7d() { return return7d; }
        public void setReturn7d(String v) { this.return7d = v; }
        public String getReturn30d() { return return30d; }
        public void setReturn30d(String v) { this.return30d = v; }
        public String getMaxDrawdown() { return maxDrawdown; }
        public void setMaxDrawdown(String v) { this.maxDrawdown = v; }
        public String getTwrCashflowAware() { return twrCashflowAware; }
        public void setTwrCashflowAware(String v) { this.twrCashflowAware = v; }
        public String getTwrApprox() { return twrApprox; }
        public void setTwrApprox(String v) { this.twrApprox = v; }
        public String getSimpleReturnInRange() { return simpleReturnInRange; }
        public void setSimpleReturnInRange(String v) { this.simpleReturnInRange = v; }
        public String getFollowerTradingPnlInRangeUsdt() { return followerTradingPnlInRangeUsdt; }
        public void setFollowerTradingPnlInRangeUsdt(String v) { this.followerTradingPnlInRangeUsdt = v; }
        public String getFollowerTradingPnlTotalUsdt() { return followerTradingPnlTotalUsdt; }
        public void setFollowerTradingPnlTotalUsdt(String v) { this.followerTradingPnlTotalUsdt = v; }
        public String getWinRateStrict() { return winRateStrict; }
        public void setWinRateStrict(String v) { this.winRateStrict = v; }
        public boolean isWinRateShowDash() { return winRateShowDash; }
        public void setWinRateShowDash(boolean v) { this.winRateShowDash = v; }
        public String getWinRateForDisplay() { return winRateForDisplay; }
        public void setWinRateForDisplay(String v) { this.winRateForDisplay = v; }
        public int getTimeRangeDays() { return timeRangeDays; }
        public void setTimeRangeDays(int v) { this.timeRangeDays = v; }
        public List<String> getNavSparkline() { return navSparkline; }
        public void setNavSparkline(List<String> v) { this.navSparkline = v; }
    }

    public String getFollowerCapitalScaleUsdt() { return followerCapitalScaleUsdt; }
    public void setFollowerCapitalScaleUsdt(String v) { this.followerCapitalScaleUsdt = v; }
    public String getFollowerPnlUsdt() { return followerPnlUsdt; }
    public void setFollowerPnlUsdt(String v) { this.followerPnlUsdt = v; }

    /**
     * metrics7d and metrics30d are null until set, so callers reading them must check for null.
     */
    public LeaderMetrics getMetrics7d() { return metrics7d; }
    public void setMetrics7d(LeaderMetrics v) { this.metrics7d = v; }
    public LeaderMetrics getMetrics30d() { return metrics30d; }
    public void setMetrics30d(LeaderMetrics v) { this.metrics30d = v; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public int getMaxDrawdownBp() { return maxDrawdownBp; }
    public void setMaxDrawdownBp(int maxDrawdownBp) { this.maxDrawdownBp = maxDrawdownBp; }
    public int getRoiBp() { return roiBp; }
    public void setRoiBp(int roiBp) { this.roiBp = roiBp; }
    public int getWinRateBp() { return winRateBp; }
    public void setWinRateBp(int winRateBp) { this.winRateBp = winRateBp; }
    public String getWinRateForDisplay() { return winRateForDisplay; }
    public void setWinRateForDisplay(String winRateForDisplay) { this.winRateForDisplay = winRateForDisplay; }
    public boolean isWinRateShowDash() { return winRateShowDash; }
    public void setWinRateShowDash(boolean winRateShowDash) { this.winRateShowDash = winRateShowDash; }
    public int getTradingDays() { return tradingDays; }
    public void setTradingDays(int tradingDays) { this.tradingDays = tradingDays; }
    public int getTradingDaysApprox() { return tradingDaysApprox; }
    public void setTradingDaysApprox(int tradingDaysApprox) { this.tradingDaysApprox = tradingDaysApprox; }
    public int getKpiPeriodDays() { return kpiPeriodDays; }
    public void setKpiPeriodDays(int kpiPeriodDays) { this.kpiPeriodDays = kpiPeriodDays; }
    public int getFollowerCount() { return followerCount; }
    public void setFollowerCount(int followerCount) { this.followerCount = followerCount; }
    public int getMaxFollowers() { return maxFollowers; }
    public void setMaxFollowers(int maxFollowers) { this.maxFollowers = maxFollowers; }
    public int getMaxFollowersCap() { return maxFollowersCap; }
    public void setMaxFollowersCap(int maxFollowersCap) { this.maxFollowersCap = maxFollowersCap; }
    public int getProfitShareRateBp() { return profitShareRateBp; }
    public void setProfitShareRateBp(int profitShareRateBp) { this.profitShareRateBp = profitShareRateBp; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public boolean isFollowed() { return isFollowed; }
    public void setFollowed(boolean followed) { isFollowed = followed; }
    public boolean isFull() { return isFull; }
    public void setFull(boolean full) { isFull = full; }
    /**
     * The getter is named isViewerIsFollowing, so bean introspection reports the property as
     * viewerIsFollowing; renaming the getter changes that property name.
     */
    public boolean isViewerIsFollowing() { return viewerIsFollowing; }
    public void setViewerIsFollowing(boolean viewerIsFollowing) { this.viewerIsFollowing = viewerIsFollowing; }
    public boolean isViewerFollowExiting() { return viewerFollowExiting; }
    public void setViewerFollowExiting(boolean viewerFollowExiting) { this.viewerFollowExiting = viewerFollowExiting; }
    public List<NavPoint> getNavSparkline() { return navSparkline; }
    public void setNavSparkline(List<NavPoint> navSparkline) { this.navSparkline = navSparkline; }
    public ProjectInfo getProject() { return project; }
    public void setProject(ProjectInfo project) { this.project = project; }

    /**
     * Project data nested in the detail. It repeats profitShareRateBp, maxFollowers, followerCount
     * and isFollowed from the outer class as separate copies, and minLeaderDepositUsdt is a string
     * amount like the others.
     */
    public static class ProjectInfo {
        private long id;
        private String status;
        private String namePublic;
        private String introPublic;
        private String avatarPublic;
        private String auditDisplayStatus;
        private int profitShareRateBp;
        private String minLeaderDepositUsdt;
        private int maxFollowers;
        private int followerCount;
        /**
         * The field isFollowed is exposed through isFollowed and setFollowed, so introspection
         * names the property followed.
         */
        private boolean isFollowed;
        private long leaderUserId;
        private String promoCode;
        private long orgId;
        /**
         * createdAt and orgId are primitive longs that read 0 when unset, so a 0 cannot be told
         * apart from a missing value.
         */
        private long createdAt;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getNamePublic() { return namePublic; }
        public void setNamePublic(String namePublic) { this.namePublic = namePublic; }
        public String getIntroPublic() { return introPublic; }
        public void setIntroPublic(String introPublic) { this.introPublic = introPublic; }
        public String getAvatarPublic() { return avatarPublic; }
        public void setAvatarPublic(String avatarPublic) { this.avatarPublic = avatarPublic; }
        public String getAuditDisplayStatus() { return auditDisplayStatus; }
        public void setAuditDisplayStatus(String auditDisplayStatus) { this.auditDisplayStatus = auditDisplayStatus; }
        public int getProfitShareRateBp() { return profitShareRateBp; }
        public void setProfitShareRateBp(int profitShareRateBp) { this.profitShareRateBp = profitShareRateBp; }
        public String getMinLeaderDepositUsdt() { return minLeaderDepositUsdt; }
        public void setMinLeaderDepositUsdt(String minLeaderDepositUsdt) { this.minLeaderDepositUsdt = minLeaderDepositUsdt; }
        public int getMaxFollowers() { return maxFollowers; }
        public void setMaxFollowers(int maxFollowers) { this.maxFollowers = maxFollowers; }
        public int getFollowerCount() { return followerCount; }
        public void setFollowerCount(int followerCount) { this.followerCount = followerCount; }
        public boolean isFollowed() { return isFollowed; }
        public void setFollowed(boolean followed) { isFollowed = followed; }
        public long getLeaderUserId() { return leaderUserId; }
        public void setLeaderUserId(long leaderUserId) { this.leaderUserId = leaderUserId; }
        public String getPromoCode() { return promoCode; }
        public void setPromoCode(String promoCode) { this.promoCode = promoCode; }
        public long getOrgId() { return orgId; }
        public void setOrgId(long orgId) { this.orgId = orgId; }
        public long getCreatedAt() { return createdAt; }
        public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    }

    /**
     * A sparkline point whose t is a string, unlike the long t of LeaderCard.CardNavPoint; both
     * fields pass through unchanged.
     */
    public static class NavPoint {
        private String navUsdt;
        private String t;

        public String getNavUsdt() { return navUsdt; }
        public void setNavUsdt(String navUsdt) { this.navUsdt = navUsdt; }
        public String getT() { return t; }
        public void setT(String v) { this.t = v; }
    }
}
