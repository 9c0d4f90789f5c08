/*
 * Carries the list of networks a withdrawal can use, each entry a nested value object with its
 * fee, minimum, time estimate, address pattern and an enabled flag. The outer class only stores
 * and returns the list reference, and the entries store and return their own fields without
 * checks. Fees, minimums and the address pattern stay strings, so comparing an amount or matching
 * an address is up to the caller.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * 提币可用网络类集响应
 */
public class WithdrawalNetworksResponse extends BaseResponse {

    /** 提币可用网络类集列表 */
    private List<WithdrawalNetworkInfo> networks;

    /**
     * Returns the same list reference that was set, or null if none was, so callers must handle
     * null as well as an empty list.
     */
    public List<WithdrawalNetworkInfo> getNetworks() {
        return networks;
    }

    public void setNetworks(List<WithdrawalNetworkInfo> networks) {
        this.networks = networks;
    }

    public static class WithdrawalNetworkInfo {
        /** 网络 */
        private String network;
        /** 通道类型 */
        private String chainType;
        /** 网络展示名称 */
        private String displayName;
        /** 提币手续费 */
        private String fee;
        /** 手续费类型 */
        private String feeType;
        /** 提币最小值 */
        private String minWithdraw;
        /** 时效 */
        private String estimatedTime;
        /** 地址格式 */
        private String addressRegex;
        /** 是否可用 */
        private boolean isEnabled;

        /**
         * Returned as plain text; this class never compiles or applies it as a pattern.
         */
        public String getAddressRegex() {
            return addressRegex;
        }

        public String getChainType() {
            return chainType;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getEstimatedTime() {
            return estimatedTime;
        }

        public String getFee() {
            return fee;
        }

        public String getFeeType() {
            return feeType;
        }

        public String getMinWithdraw() {
            return minWithdraw;
        }

        public String getNetwork() {
            return network;
        }

        /**
         * Reads the isEnabled field through accessors named isEnabled and setEnabled; it is false
         * until set.
         */
        public boolean isEnabled() {
            return isEnabled;
        }

        public void setAddressRegex(String addressRegex) {
            this.addressRegex = addressRegex;
        }

        public void setChainType(String chainType) {
            this.chainType = chainType;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        public void setEstimatedTime(String estimatedTime) {
            this.estimatedTime = estimatedTime;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFeeType(String feeType) {
            this.feeType = feeType;
        }

        public void setMinWithdraw(String minWithdraw) {
            this.minWithdraw = minWithdraw;
        }

        public void setNetwork(String network) {
            this.network = network;
        }
    }
}
