/*
 * Carries a leader's overview: one account asset summary and a list of project entries, held in a
 * single OverviewData under data. Each LeaderProjectEntry exposes its raw fields and three display
 * getters. Each display getter chooses between a submitted pending value and the current value,
 * based on auditDisplayStatus. Nothing here adds up totals or checks that the account figures and
 * the entries agree. USDT amounts are Strings that callers must parse before doing arithmetic.
 * Primitive counters and timestamps read as 0 when never set.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class LeaderOverviewResponse extends BaseResponse {

    /**
     * Stays null until setData is called, so callers should check it before reaching the account
     * or the list.
     */
    private OverviewData data;

    public OverviewData getData() { return data; }
    public void setData(OverviewData data) { this.data = data; }

    /**
     * Account and list are independent, and either can be null. getList returns the stored
     * reference itself, so changes made through it show up in this object.
     */
    public static class OverviewData {
        private AccountAssets account;
        private java.util.List<LeaderProjectEntry> list;

        public AccountAssets getAccount() { return account; }
        public java.util.List<LeaderProjectEntry> getList() { return list; }

        public void setAccount(AccountAssets account) { this.account = account; }
        public void setList(java.util.List<LeaderProjectEntry> list) { this.list = list; }
    }

    /**
     * One project row. Paired fields such as name and namePending hold the current value and the
     * submitted value. The getDisplay* methods pick between them, so the raw getters alone may not
     * show what should be displayed.
     */
    public static class LeaderProjectEntry {
        private String auditDisplayStatus;
        private String avatarPending;
        private String avatarUrl;
        private String closeReason;
        /**
         * createdAt is a primitive long and reads 0 when unset, while stoppedAt further down is a
         * Long and can be null.
         */
        private long createdAt;
        /**
         * This and the other *Usdt fields are Strings stored exactly as given; this class does no
         * parsing, rounding or sign handling.
         */
        private String currentPeriodEstProfitShareUsdt;
        private String currentPeriodFollowerPnlUsdt;
        /**
         * followerCount, maxFollowersSnapshot, profitShareRateBpSnapshot and tradingDays are ints,
         * so an absent value cannot be told apart from a real 0.
         */
        private int followerCount;
        private String followerPnlUsdt;
        private String intro;
        private String introPending;
        private int maxFollowersSnapshot;
        private String minLeaderDepositUsdt;
        private String name;
        private String namePending;
        private int profitShareRateBpSnapshot;
        private long projectId;
        private String promoCode;
        private String realizedPnlUsdt;
        private String status;
        private Long stoppedAt;
        private String totalFollowAumUsdt;
        private String totalProfitShareEarnedUsdt;
        private int tradingDays;

        /**
         * 返回实际展示用头像 URL：audit PENDING 且 pending 非空时返回 pending，否则返回 avatarUrl
         */
        public String getDisplayAvatarUrl() {
            // The constant-first equals lets a null auditDisplayStatus fall through without
            // throwing. The match is case-sensitive, so "pending" selects avatarUrl. Example: with
            // status "PENDING" and avatarPending "", avatarUrl is returned, and it may itself be
            // null.
            if ("PENDING".equals(auditDisplayStatus) && avatarPending != null && !avatarPending.isEmpty()) {
                return avatarPending;
            }
            return avatarUrl;
        }

        /**
         * 返回实际展示用名称：audit PENDING 且 pending 非空时返回 pending，否则返回 name
         */
        public String getDisplayName() {
            // Example: status "PENDING", namePending "New" and name "Old" gives "New". A null or
            // any other status gives "Old", even when namePending is set.
            if ("PENDING".equals(auditDisplayStatus) && namePending != null && !namePending.isEmpty()) {
                return namePending;
            }
            return name;
        }

        /**
         * 返回实际展示用简介：audit PENDING 且 pending 非空时返回 pending，否则返回 intro
         */
        public String getDisplayIntro() {
            // Only isEmpty is checked, so a whitespace-only introPending such as "  " still wins
            // over intro while the status is "PENDING".
            if ("PENDING".equals(auditDisplayStatus) && introPending != null && !introPending.isEmpty()) {
                return introPending;
            }
            return intro;
        }

        /**
         * The raw getters return the fields unchanged. Use getDisplayName, getDisplayIntro or
         * getDisplayAvatarUrl when a pending value should take precedence.
         */
        public String getAuditDisplayStatus() { return auditDisplayStatus; }
        public String getAvatarPending() { return avatarPending; }
        public String getAvatarUrl() { return avatarUrl; }
        public String getCloseReason() { return closeReason; }
        public long getCreatedAt() { return createdAt; }
        public String getCurrentPeriodEstProfitShareUsdt() { return currentPeriodEstProfitShareUsdt; }
        public String getCurrentPeriodFollowerPnlUsdt() { return currentPeriodFollowerPnlUsdt; }
        public int getFollowerCount() { return followerCount; }
        public String getFollowerPnlUsdt() { return followerPnlUsdt; }
        public String getIntro() { return intro; }
        public String getIntroPending() { return introPending; }
        public int getMaxFollowersSnapshot() { return maxFollowersSnapshot; }
        public String getMinLeaderDepositUsdt() { return minLeaderDepositUsdt; }
        public String getName() { return name; }
        public String getNamePending() { return namePending; }
        public int getProfitShareRateBpSnapshot() { return profitShareRateBpSnapshot; }
        public long getProjectId() { return projectId; }
        public String getPromoCode() { return promoCode; }
        public String getRealizedPnlUsdt() { return realizedPnlUsdt; }
        public String getStatus() { return status; }
        /**
         * May return null; unboxing the result into a long would throw NullPointerException.
         */
        public Long getStoppedAt() { return stoppedAt; }
        public String getTotalFollowAumUsdt() { return totalFollowAumUsdt; }
        public String getTotalProfitShareEarnedUsdt() { return totalProfitShareEarnedUsdt; }
        public int getTradingDays() { return tradingDays; }

        /**
         * The setters store values without validation. The display getters read the fields at call
         * time, so the order in which the status and pending fields are set does not change their
         * result.
         */
        public void setAuditDisplayStatus(String auditDisplayStatus) { this.auditDisplayStatus = auditDisplayStatus; }
        public void setAvatarPending(String avatarPending) { this.avatarPending = avatarPending; }
        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public void setCloseReason(String closeReason) { this.closeReason = closeReason; }
        public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
        public void setCurrentPeriodEstProfitShareUsdt(String v) { this.currentPeriodEstProfitShareUsdt = v; }
        public void setCurrentPeriodFollowerPnlUsdt(String v) { this.currentPeriodFollowerPnlUsdt = v; }
        public void setFollowerCount(int followerCount) { this.followerCount = followerCount; }
        public void setFollowerPnlUsdt(String followerPnlUsdt) { this.followerPnlUsdt = followerPnlUsdt; }
        public void setIntro(String intro) { this.intro = intro; }
        public void setIntroPending(String introPending) { this.introPending = introPending; }
        public void setMaxFollowersSnapshot(int maxFollowersSnapshot) { this.maxFollowersSnapshot = maxFollowersSnapshot; }
        public void setMinLeaderDepositUsdt(String minLeaderDepositUsdt) { this.minLeaderDepositUsdt = minLeaderDepositUsdt; }
        public void setName(String name) { this.name = name; }
        public void setNamePending(String namePending) { this.namePending = namePending; }
        public void setProfitShareRateBpSnapshot(int profitShareRateBpSnapshot) { this.profitShareRateBpSnapshot = profitShareRateBpSnapshot; }
        public void setProjectId(long projectId) { this.projectId = projectId; }
        public void setPromoCode(String promoCode) { this.promoCode = promoCode; }
        public void setRealizedPnlUsdt(String realizedPnlUsdt) { this.realizedPnlUsdt = realizedPnlUsdt; }
        public void setStatus(String status) { this.status = status; }
        public void setStoppedAt(Long stoppedAt) { this.stoppedAt = stoppedAt; }
        public void setTotalFollowAumUsdt(String totalFollowAumUsdt) { this.totalFollowAumUsdt = totalFollowAumUsdt; }
        public void setTotalProfitShareEarnedUsdt(String totalProfitShareEarnedUsdt) { this.totalProfitShareEarnedUsdt = totalProfitShareEarnedUsdt; }
        public void setTradingDays(int tradingDays) { this.tradingDays = tradingDays; }
    }

    /**
     * Five USDT figures for the account, each a String that is null until set; no relation among
     * them, such as a sum, is checked here.
     */
    public static class AccountAssets {
        private String availableBalanceUsdt;
        private String navUsdt;
        private String pendingProfitShareUsdt;
        private String projectOccupiedUsdt;
        private String unrealizedPnlUsdt;

        public String getAvailableBalanceUsdt() { return availableBalanceUsdt; }
        public String getNavUsdt() { return navUsdt; }
        public String getPendingProfitShareUsdt() { return pendingProfitShareUsdt; }
        public String getProjectOccupiedUsdt() { return projectOccupiedUsdt; }
        public String getUnrealizedPnlUsdt() { return unrealizedPnlUsdt; }

        public void setAvailableBalanceUsdt(String availableBalanceUsdt) { this.availableBalanceUsdt = availableBalanceUsdt; }
        public void setNavUsdt(String navUsdt) { this.navUsdt = navUsdt; }
        public void setPendingProfitShareUsdt(String pendingProfitShareUsdt) { this.pendingProfitShareUsdt = pendingProfitShareUsdt; }
        public void setProjectOccupiedUsdt(String projectOccupiedUsdt) { this.projectOccupiedUsdt = projectOccupiedUsdt; }
        public void setUnrealizedPnlUsdt(String unrealizedPnlUsdt) { this.unrealizedPnlUsdt = unrealizedPnlUsdt; }
    }
}
