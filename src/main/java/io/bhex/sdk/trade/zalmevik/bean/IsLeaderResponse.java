/*
 * Carries a LeaderStatus record as the data of a BaseResponse. The record is a flat set of flags,
 * amount strings, KYC fields and one count. Nothing here derives one value from another or checks
 * that they agree, so each reads back exactly as set. When a value is absent, primitive flags
 * default to false and followingActiveCount defaults to 0.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class IsLeaderResponse extends BaseResponse {
    private LeaderStatus data;

    public LeaderStatus getData() { return data; }
    public void setData(LeaderStatus data) { this.data = data; }

    /**
     * Mutable bean with no validation. Setters accept any combination, including ones that
     * contradict each other, such as isLeader true together with mayApplyLeader true.
     */
    public static class LeaderStatus {
        /** 申请前置条件是否全部满足 */
        private boolean eligibilityGatesOk;

        /** 可否申请为 Leader */
        private boolean mayApplyLeader;

        /** 当前是否已拥有进行中的 Leader 项目 */
        private boolean hasRunningLeaderProject;

        /** 现货 USDT 可用是否 ≥ 允许开 Leader 的最低额 */
        private boolean spotMeetsLeaderMinimum;

        /** USDT 可用展示（字符串） */
        private String spotUsdtAvailable;

        /** 允许作为 Leader 的账户总额门槛（USDT，字符串） */
        private String minLeaderAccountUsdt;

        /** 是否已完成交易合规问卷并通过 */
        private boolean questionnaireOk;

        /**
         * Primitive flag read back by isRegulatoryTradeOk; it is false when never set.
         */
        private boolean regulatoryTradeOk;

        /** 是否已通过 KYC；可能为 null */
        private Boolean kycPassed;

        /** KYC 等级码 */
        private String kycLevel;

        /** 申请被拦截时的说明 */
        private String applyBlockReason;

        /** 是否为 Leader */
        private boolean isLeader;

        /** 当前实际跟单任务数量 */
        private int followingActiveCount;

        /**
         * Null when never set; no default text is substituted.
         */
        public String getApplyBlockReason() {
            return applyBlockReason;
        }

        /**
         * Reads 0 when unset, which cannot be told apart from a real count of zero.
         */
        public int getFollowingActiveCount() {
            return followingActiveCount;
        }

        public String getKycLevel() {
            return kycLevel;
        }

        /**
         * Boxed, so it has three states: true, false, or null when the value was not set. Callers
         * must not unbox it directly.
         */
        public Boolean getKycPassed() {
            return kycPassed;
        }

        /**
         * The threshold is kept as a string. No comparison against spotUsdtAvailable happens here,
         * so any numeric check belongs to the caller.
         */
        public String getMinLeaderAccountUsdt() {
            return minLeaderAccountUsdt;
        }

        public String getSpotUsdtAvailable() {
            return spotUsdtAvailable;
        }

        public boolean isEligibilityGatesOk() {
            return eligibilityGatesOk;
        }

        public boolean isHasRunningLeaderProject() {
            return hasRunningLeaderProject;
        }

        public boolean isLeader() {
            return isLeader;
        }

        public boolean isMayApplyLeader() {
            return mayApplyLeader;
        }

        /**
         * Reads the mayCreateLeaderProject field declared just below this method; field order does
         * not affect how Java resolves the member.
         */
        public boolean isMayCreateLeaderProject() {
            return mayCreateLeaderProject;
        }

        /** 是否允许再开跟单项目 */
        private boolean mayCreateLeaderProject;

        public boolean isQuestionnaireOk() {
            return questionnaireOk;
        }

        public boolean isRegulatoryTradeOk() {
            return regulatoryTradeOk;
        }

        public void setApplyBlockReason(String applyBlockReason) {
            this.applyBlockReason = applyBlockReason;
        }

        public void setEligibilityGatesOk(boolean eligibilityGatesOk) {
            this.eligibilityGatesOk = eligibilityGatesOk;
        }

        public void setFollowingActiveCount(int followingActiveCount) {
            this.followingActiveCount = followingActiveCount;
        }

        public void setHasRunningLeaderProject(boolean hasRunningLeaderProject) {
            this.hasRunningLeaderProject = hasRunningLeaderProject;
        }

        public void setKycLevel(String kycLevel) {
            this.kycLevel = kycLevel;
        }

        public void setKycPassed(Boolean kycPassed) {
            this.kycPassed = kycPassed;
        }

        /**
         * Paired with isLeader() rather than named setIsLeader; both touch the single isLeader
         * field.
         */
        public void setLeader(boolean isLeader) {
            this.isLeader = isLeader;
        }

        public void setMayApplyLeader(boolean mayApplyLeader) {
            this.mayApplyLeader = mayApplyLeader;
        }

        public void setMayCreateLeaderProject(boolean mayCreateLeaderProject) {
            this.mayCreateLeaderProject = mayCreateLeaderProject;
        }

        public void setMinLeaderAccountUsdt(String minLeaderAccountUsdt) {
            this.minLeaderAccountUsdt = minLeaderAccountUsdt;
        }

        public void setQuestionnaireOk(boolean questionnaireOk) {
            this.questionnaireOk = questionnaireOk;
        }

        public void setRegulatoryTradeOk(boolean regulatoryTradeOk) {
            this.regulatoryTradeOk = regulatoryTradeOk;
        }

        public void setSpotMeetsLeaderMinimum(boolean spotMeetsLeaderMinimum) {
            this.spotMeetsLeaderMinimum = spotMeetsLeaderMinimum;
        }

        public void setSpotUsdtAvailable(String spotUsdtAvailable) {
            this.spotUsdtAvailable = spotUsdtAvailable;
        }
    }
}
