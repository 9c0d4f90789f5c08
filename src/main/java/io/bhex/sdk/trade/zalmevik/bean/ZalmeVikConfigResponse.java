/*
 * Holds the ZalmeVik settings returned under data: feature switches, allowed symbols, leader and
 * follower amount limits, stop-loss bounds, a profit share rate, a settlement cycle and version
 * data. The nested config class only stores and returns each value; it parses nothing and checks
 * no relation between fields. Amount limits are strings, rates and bounds are ints, and ids,
 * versions and times are longs.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class ZalmeVikConfigResponse extends BaseResponse {

    private ZalmeVikConfig data;

    /**
     * Returns null until setData is called, so callers read the nested fields only after a null
     * check.
     */
    public ZalmeVikConfig getData() {
        return this.data;
    }

    public void setData(ZalmeVikConfig data) {
        this.data = data;
    }

    public static class ZalmeVikConfig {

        /**
         * Each boolean switch is false until set, so a config object never filled in reads every
         * flag as false.
         */
        private boolean allowCrossMarginZalmeVik;
        /**
         * Raw JSON text that this class never parses; reading the symbol list is up to the caller,
         * and the field is null until set.
         */
        private String allowedSymbolsJson;
        private boolean globalEnabled;
        private boolean haveLeader;
        private boolean haveFollow;
        private long orgId;
        private String minLeaderAccountUsdt;
        /**
         * A long version number stored as given; the class does not compare it with another
         * version or with updatedAt.
         */
        private long configVersion;
        /**
         * Paired with minFixedFollowUsdt, but the class does not check that the minimum is at most
         * the maximum, and both are strings, so comparing them needs numeric parsing rather than
         * string order; as text, "9" sorts after "10".
         */
        private String maxFixedFollowUsdt;
        private int stopLossMaxBp;
        private String minFixedFollowUsdt;
        /**
         * The default, minimum and maximum stop-loss values are three separate ints, and setting
         * one never clamps the default into the minimum to maximum range.
         */
        private int stopLossDefaultBp;
        private int maxFollowersPerProject;
        private String settlementCycle;
        /**
         * Also raw JSON text kept as given; nothing here merges it into the current values.
         */
        private String nextParamsJson;
        /**
         * An int stored as given and 0 until set; no scaling is applied by this class.
         */
        private int profitShareRateBp;
        private int stopLossMinBp;
        private long updatedAt;

        public String getAllowedSymbolsJson() {
            return this.allowedSymbolsJson;
        }

        public long getConfigVersion() {
            return this.configVersion;
        }

        public String getMaxFixedFollowUsdt() {
            return this.maxFixedFollowUsdt;
        }

        public int getMaxFollowersPerProject() {
            return this.maxFollowersPerProject;
        }

        public String getMinFixedFollowUsdt() {
            return this.minFixedFollowUsdt;
        }

        public String getMinLeaderAccountUsdt() {
            return this.minLeaderAccountUsdt;
        }

        public String getNextParamsJson() {
            return this.nextParamsJson;
        }

        public long getOrgId() {
            return this.orgId;
        }

        public int getProfitShareRateBp() {
            return this.profitShareRateBp;
        }

        public String getSettlementCycle() {
            return this.settlementCycle;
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

        public long getUpdatedAt() {
            return this.updatedAt;
        }

        public boolean isAllowCrossMarginZalmeVik() {
            return this.allowCrossMarginZalmeVik;
        }

        public boolean isGlobalEnabled() {
            return this.globalEnabled;
        }

        public boolean isHaveFollow() {
            return this.haveFollow;
        }

        public boolean isHaveLeader() {
            return this.haveLeader;
        }

        public void setAllowCrossMarginZalmeVik(boolean allowCrossMarginZalmeVik) {
            this.allowCrossMarginZalmeVik = allowCrossMarginZalmeVik;
        }

        public void setAllowedSymbolsJson(String allowedSymbolsJson) {
            this.allowedSymbolsJson = allowedSymbolsJson;
        }

        public void setConfigVersion(long configVersion) {
            this.configVersion = configVersion;
        }

        public void setGlobalEnabled(boolean globalEnabled) {
            this.globalEnabled = globalEnabled;
        }

        public void setHaveFollow(boolean haveFollow) {
            this.haveFollow = haveFollow;
        }

        public void setHaveLeader(boolean haveLeader) {
            this.haveLeader = haveLeader;
        }

        public void setMaxFixedFollowUsdt(String maxFixedFollowUsdt) {
            this.maxFixedFollowUsdt = maxFixedFollowUsdt;
        }

        public void setMaxFollowersPerProject(int maxFollowersPerProject) {
            this.maxFollowersPerProject = maxFollowersPerProject;
        }

        public void setMinFixedFollowUsdt(String minFixedFollowUsdt) {
            this.minFixedFollowUsdt = minFixedFollowUsdt;
        }

        public void setMinLeaderAccountUsdt(String minLeaderAccountUsdt) {
            this.minLeaderAccountUsdt = minLeaderAccountUsdt;
        }

        public void setNextParamsJson(String nextParamsJson) {
            this.nextParamsJson = nextParamsJson;
        }

        public void setOrgId(long orgId) {
            this.orgId = orgId;
        }

        public void setProfitShareRateBp(int profitShareRateBp) {
            this.profitShareRateBp = profitShareRateBp;
        }

        public void setSettlementCycle(String settlementCycle) {
            this.settlementCycle = settlementCycle;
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

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
