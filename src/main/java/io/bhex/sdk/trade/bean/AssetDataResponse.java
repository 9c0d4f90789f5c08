/*
 * Wraps a list of per-token balances in a response built on BaseResponse. Both the wrapper and its
 * TokenBalance entries are plain getters and setters that store and return values unchanged, with
 * no parsing or checks.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class AssetDataResponse extends BaseResponse {


    /**
     * Stays null until set, and the getter returns this same list instance, so any changes a
     * caller makes to it are visible through this object.
     */
    private List<TokenBalance> array;

    public List<TokenBalance> getArray() {
        return array;
    }

    public void setArray(List<TokenBalance> array) {
        this.array = array;
    }

    /**
     * Every amount and timestamp is held as a String, so callers must parse numbers or dates
     * themselves before doing arithmetic or sorting.
     */
    public static class TokenBalance {
        private String balanceCreatedAt;

        private String balanceUpdatedAt;

        private String btcValue;

        /**
         * The free, locked and total amounts are stored separately, and nothing here checks that
         * free plus locked equals total.
         */
        private String free;


        private String locked;

        private String position;

        private String tokenFullName;

        private String tokenId;

        private String tokenName;

        private String total;

        private String usdtValue;

        public String getBalanceCreatedAt() {
            return balanceCreatedAt;
        }

        public String getBalanceUpdatedAt() {
            return balanceUpdatedAt;
        }

        public String getBtcValue() {
            return btcValue;
        }

        public String getFree() {
            return free;
        }

        public String getLocked() {
            return locked;
        }

        public String getPosition() {
            return position;
        }

        public String getTokenFullName() {
            return tokenFullName;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public String getTotal() {
            return total;
        }

        public String getUsdtValue() {
            return usdtValue;
        }

        /**
         * The setters accept any value, including null or empty strings, without validation.
         */
        public void setBalanceCreatedAt(String balanceCreatedAt) {
            this.balanceCreatedAt = balanceCreatedAt;
        }

        public void setBalanceUpdatedAt(String balanceUpdatedAt) {
            this.balanceUpdatedAt = balanceUpdatedAt;
        }

        public void setBtcValue(String btcValue) {
            this.btcValue = btcValue;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setLocked(String locked) {
            this.locked = locked;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setTokenFullName(String tokenFullName) {
            this.tokenFullName = tokenFullName;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUsdtValue(String usdtValue) {
            this.usdtValue = usdtValue;
        }
    }
}
