/*
 * Models a response whose data is a list of follow records plus a total count, nested as
 * FollowListResponse, then FollowListData, then FollowInfo. Most members are plain getters and
 * setters over mutable fields, so values read back as they were set. The exceptions are in
 * FollowInfo: four getters fall back to a second field when their own is null, and several paired
 * accessors read and write one shared field under two names. Money figures are kept as strings, so
 * no arithmetic or rounding happens in this code.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * Data stays null until set, so a caller reading getData().getList() must null-check both levels.
 */
public class FollowListResponse extends BaseResponse {
    private FollowListData data;

    public FollowListData getData() {
        return data;
    }

    public void setData(FollowListData data) {
        this.data = data;
    }

    /**
     * total is stored apart from list and need not equal list.size(); a list that was never set
     * stays null rather than becoming empty.
     */
    public static class FollowListData {
        private List<FollowInfo> list;
        private int total;

        public List<FollowInfo> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<FollowInfo> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * One follow record with no validation. Primitive fields such as id, joinedAt,
     * currentPositionCount and version read as 0 or false when never set. endedAt and
     * leverageValue are boxed and can be null, so unboxing them without a check throws.
     */
    public static class FollowInfo {
        private int currentPositionCount;
        private Long endedAt;
        private String estimatedNetProfitUsdt;
        private String estimatedProfitShareUsdt;
        private String estimatedSettlementUsdt;
        private boolean exitInProgress;
        private String exitReason;
        private String exitReasonDisplayZh;
        private String finalPnlUsdt;
        private String fixedAmountUsdt;
        private String floatingPnlApproxUsdt;
        private String floatingPnlUsdt;
        private String followAmountUsdt;
        private String followerAccountTotalUsdt;
        private long id;
        private long joinedAt;
        private long leaderUserId;
        private String ledgerRealizedPnlUsdt;
        private String leverageMode;
        private Integer leverageValue;
        private String marginMode;
        private String mode;
        private String nextParamsJson;
        private String principalUsdt;
        private String profitShareCumUsdt;
        private int profitShareRateBp;
        private String projectAvatar;
        private long projectId;
        private String projectName;
        private String ratio;
        private String status;
        private int stopLossRatioBp;
        private String tradingNetPnlUsdt;
        private int version;

        public int getCurrentPositionCount() {
            return currentPositionCount;
        }

        /**
         * Returns null for a record whose end time was never set, unlike joinedAt, which reads 0
         * in the same situation.
         */
        public Long getEndedAt() {
            return endedAt;
        }

        /**
         * Returns estimatedNetProfitUsdt when it is non-null, otherwise floatingPnlApproxUsdt. For
         * example, null and "12.5" give "12.5", and both null give null. Only null triggers the
         * fallback, so any non-null value wins, even one that does not parse as a number.
         */
        public String getEstimatedNetProfitUsdt() {
            if (estimatedNetProfitUsdt != null) return estimatedNetProfitUsdt;
            return floatingPnlApproxUsdt;
        }

        public String getEstimatedProfitShareUsdt() {
            return estimatedProfitShareUsdt;
        }

        public String getEstimatedSettlementUsdt() {
            return estimatedSettlementUsdt;
        }

        public String getExitReason() {
            return exitReason;
        }

        public String getExitReasonDisplayZh() {
            return exitReasonDisplayZh;
        }

        public String getFinalPnlUsdt() {
            // Prefers finalPnlUsdt and falls back to tradingNetPnlUsdt when it is null.
            // getTradingNetPnlUsdt still returns its raw field, so the two getters differ only
            // when finalPnlUsdt is set.
            if (finalPnlUsdt != null) return finalPnlUsdt;
            return tradingNetPnlUsdt;
        }

        /**
         * Makes a three-way choice. An explicit fixedAmountUsdt wins. Otherwise principalUsdt is
         * used, but only when mode is exactly "FIXED_AMOUNT", matched case-sensitively. In every
         * other case the result is null. Example: with fixedAmountUsdt null, mode "FIXED_AMOUNT"
         * and principalUsdt "100", it returns "100"; the same values with any other mode return
         * null.
         */
        public String getFixedAmountUsdt() {
            if (fixedAmountUsdt != null) return fixedAmountUsdt;
            // Calling equals on the literal keeps a null mode from throwing, and a null mode falls
            // through to null.
            if ("FIXED_AMOUNT".equals(mode)) return principalUsdt;
            return null;
        }

        /**
         * Raw field with no fallback. It is also the fallback source for getEstimatedNetProfitUsdt
         * and getFloatingPnlUsdt, so setting it changes what both of those return whenever their
         * own fields are null.
         */
        public String getFloatingPnlApproxUsdt() {
            return floatingPnlApproxUsdt;
        }

        /**
         * Returns floatingPnlUsdt if it is non-null, else floatingPnlApproxUsdt. For example, null
         * and "-3.2" give "-3.2". Setting floatingPnlUsdt never changes getFloatingPnlApproxUsdt.
         */
        public String getFloatingPnlUsdt() {
            if (floatingPnlUsdt != null) return floatingPnlUsdt;
            return floatingPnlApproxUsdt;
        }

        public String getFollowAmountUsdt() {
            return followAmountUsdt;
        }

        /** 与 {@link #getId()} 相同 */
        public long getFollowId() {
            return id;
        }

        public String getFollowerAccountTotalUsdt() {
            return followerAccountTotalUsdt;
        }

        public long getId() {
            return id;
        }

        public long getJoinedAt() {
            return joinedAt;
        }

        public long getLeaderUserId() {
            return leaderUserId;
        }

        public String getLedgerRealizedPnlUsdt() {
            return ledgerRealizedPnlUsdt;
        }

        public String getLeverageMode() {
            return leverageMode;
        }

        /**
         * Boxed, so it returns null when no value was set, and assigning the result to an int
         * throws NullPointerException in that case.
         */
        public Integer getLeverageValue() {
            return leverageValue;
        }

        public String getMarginMode() {
            return marginMode;
        }

        public String getMode() {
            return mode;
        }

        /**
         * Returned as the raw string. Nothing here parses it, so malformed content only surfaces
         * in whichever caller reads it.
         */
        public String getNextParamsJson() {
            return nextParamsJson;
        }

        public String getPrincipalUsdt() {
            return principalUsdt;
        }

        public String getProfitShareCumUsdt() {
            return profitShareCumUsdt;
        }

        /**
         * Plain int with no scaling or range check applied here; it reads 0 when unset, which
         * looks the same as a real zero.
         */
        public int getProfitShareRateBp() {
            return profitShareRateBp;
        }

        public String getProjectAvatar() {
            return projectAvatar;
        }

        /** 与 {@link #getProjectAvatar()} 相同 */
        public String getProjectAvatarPublic() {
            return projectAvatar;
        }

        public long getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        /** 与 {@link #getProjectName()} 相同 */
        public String getProjectNamePublic() {
            return projectName;
        }

        public String getRatio() {
            return ratio;
        }

        public String getStatus() {
            return status;
        }

        public int getStopLossRatioBp() {
            return stopLossRatioBp;
        }

        public String getTradingNetPnlUsdt() {
            return tradingNetPnlUsdt;
        }

        public int getVersion() {
            return version;
        }

        /**
         * Stored independently of status and exitReason, and nothing here keeps the three
         * consistent with one another.
         */
        public boolean isExitInProgress() {
            return exitInProgress;
        }

        public void setCurrentPositionCount(int currentPositionCount) {
            this.currentPositionCount = currentPositionCount;
        }

        public void setEndedAt(Long endedAt) {
            this.endedAt = endedAt;
        }

        public void setEstimatedNetProfitUsdt(String estimatedNetProfitUsdt) {
            this.estimatedNetProfitUsdt = estimatedNetProfitUsdt;
        }

        public void setEstimatedProfitShareUsdt(String estimatedProfitShareUsdt) {
            this.estimatedProfitShareUsdt = estimatedProfitShareUsdt;
        }

        public void setEstimatedSettlementUsdt(String estimatedSettlementUsdt) {
            this.estimatedSettlementUsdt = estimatedSettlementUsdt;
        }

        public void setExitInProgress(boolean exitInProgress) {
            this.exitInProgress = exitInProgress;
        }

        public void setExitReason(String exitReason) {
            this.exitReason = exitReason;
        }

        public void setExitReasonDisplayZh(String exitReasonDisplayZh) {
            this.exitReasonDisplayZh = exitReasonDisplayZh;
        }

        public void setFinalPnlUsdt(String finalPnlUsdt) {
            this.finalPnlUsdt = finalPnlUsdt;
        }

        public void setFixedAmountUsdt(String fixedAmountUsdt) {
            this.fixedAmountUsdt = fixedAmountUsdt;
        }

        public void setFloatingPnlApproxUsdt(String floatingPnlApproxUsdt) {
            this.floatingPnlApproxUsdt = floatingPnlApproxUsdt;
        }

        public void setFloatingPnlUsdt(String floatingPnlUsdt) {
            this.floatingPnlUsdt = floatingPnlUsdt;
        }

        public void setFollowAmountUsdt(String followAmountUsdt) {
            this.followAmountUsdt = followAmountUsdt;
        }

        /** 与 {@link #setId(long)} 相同 */
        public void setFollowId(long id) {
            this.id = id;
        }

        public void setFollowerAccountTotalUsdt(String followerAccountTotalUsdt) {
            this.followerAccountTotalUsdt = followerAccountTotalUsdt;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setJoinedAt(long joinedAt) {
            this.joinedAt = joinedAt;
        }

        public void setLeaderUserId(long leaderUserId) {
            this.leaderUserId = leaderUserId;
        }

        public void setLedgerRealizedPnlUsdt(String ledgerRealizedPnlUsdt) {
            this.ledgerRealizedPnlUsdt = ledgerRealizedPnlUsdt;
        }

        public void setLeverageMode(String leverageMode) {
            this.leverageMode = leverageMode;
        }

        public void setLeverageValue(Integer leverageValue) {
            this.leverageValue = leverageValue;
        }

        public void setMarginMode(String marginMode) {
            this.marginMode = marginMode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setNextParamsJson(String nextParamsJson) {
            this.nextParamsJson = nextParamsJson;
        }

        public void setPrincipalUsdt(String principalUsdt) {
            this.principalUsdt = principalUsdt;
        }

        public void setProfitShareCumUsdt(String profitShareCumUsdt) {
            this.profitShareCumUsdt = profitShareCumUsdt;
        }

        public void setProfitShareRateBp(int profitShareRateBp) {
            this.profitShareRateBp = profitShareRateBp;
        }

        public void setProjectAvatar(String projectAvatar) {
            this.projectAvatar = projectAvatar;
        }

        /** 与 {@link #setProjectAvatar(String)} 相同 */
        public void setProjectAvatarPublic(String projectAvatarPublic) {
            this.projectAvatar = projectAvatarPublic;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        /** 与 {@link #setProjectName(String)} 相同 */
        public void setProjectNamePublic(String projectNamePublic) {
            this.projectName = projectNamePublic;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStopLossRatioBp(int stopLossRatioBp) {
            this.stopLossRatioBp = stopLossRatioBp;
        }

        public void setTradingNetPnlUsdt(String tradingNetPnlUsdt) {
            this.tradingNetPnlUsdt = tradingNetPnlUsdt;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
