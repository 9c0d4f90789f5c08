/*
 * Wraps risk-limit data in a single data object: a list of tiers plus a price and contract
 * multiplier that apply to the whole list. Each tier carries its own limit amount, id, leverage,
 * maximum open value and maintenance margin rate, all as text. The nested classes are static, so
 * they can be built without an outer instance.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class RiskLimitResponse extends BaseResponse {

    /**
     * Null until set, so callers must check it before reading tiers.
     */
    private RiskLimitInfo data;

    public RiskLimitInfo getData() {
        return data;
    }

    public void setData(RiskLimitInfo data) {
        this.data = data;
    }

    public static class RiskLimitInfo {
        /**
         * The tiers keep whatever order they were stored in, and nothing here sorts them or looks
         * one up by amount or id.
         */
        private List<RiskLimitTier> tiers;
        private String price;
        private String contractMultiplier;

        public String getContractMultiplier() {
            return contractMultiplier;
        }

        public String getPrice() {
            return price;
        }

        public List<RiskLimitTier> getTiers() {
            return tiers;
        }

        public void setContractMultiplier(String contractMultiplier) {
            this.contractMultiplier = contractMultiplier;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTiers(List<RiskLimitTier> tiers) {
            this.tiers = tiers;
        }
    }

    public static class RiskLimitTier {


        /**
         * Tier figures stay as strings and are never parsed here, so matching a position to a tier
         * needs the caller to convert them.
         */
        private String riskLimitAmount;
        private String riskLimitId;
        private String leverage;
        private String maxOpenUsdt;
        //维持保证金比例
        private String maintenanceMarginRate;

        public String getLeverage() {
            return leverage;
        }

        public String getMaintenanceMarginRate() {
            return maintenanceMarginRate;
        }

        public String getMaxOpenUsdt() {
            return maxOpenUsdt;
        }

        public String getRiskLimitAmount() {
            return riskLimitAmount;
        }

        public String getRiskLimitId() {
            return riskLimitId;
        }

        public void setLeverage(String leverage) {
            this.leverage = leverage;
        }

        public void setMaintenanceMarginRate(String maintenanceMarginRate) {
            this.maintenanceMarginRate = maintenanceMarginRate;
        }

        public void setMaxOpenUsdt(String maxOpenUsdt) {
            this.maxOpenUsdt = maxOpenUsdt;
        }

        public void setRiskLimitAmount(String riskLimitAmount) {
            this.riskLimitAmount = riskLimitAmount;
        }

        public void setRiskLimitId(String riskLimitId) {
            this.riskLimitId = riskLimitId;
        }
    }

}
