/*
 * Holds a list of margin asset rows, each a set of string fields for one token: ids and names, the
 * amounts free, locked, total, loanAmount and position, the values btcValue and usdtValue, and
 * created and updated timestamps. The outer response and each row are plain holders with getters
 * and setters, with no checks and no derived values.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class MarginAssetDataResponse extends BaseResponse {

    /**
     * Stored and returned as the same reference; it is null until setArray is called.
     */
    private List<MarginAsset> array;

    public List<MarginAsset> getArray() {
        return array;
    }

    public void setArray(List<MarginAsset> array) {
        this.array = array;
    }

    /**
     * Every field is a String, including amounts and times, so comparing or summing them needs
     * parsing by the caller, and a missing field reads as null.
     */
    public static class MarginAsset {
        /**
         * Both timestamps are kept as text in whatever form they were set; nothing here parses or
         * orders them.
         */
        private String balanceCreatedAt;
        private String balanceUpdatedAt;
        /**
         * btcValue and usdtValue are independent strings; neither is derived from total or from
         * the other here.
         */
        private String btcValue;
        private String free;
        /**
         * loanAmount and position are stored beside free and locked; no relation between them is
         * enforced here, such as total equalling free plus locked.
         */
        private String loanAmount;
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

        public String getLoanAmount() {
            return loanAmount;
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
         * Setters assign without validation, so null or malformed text is kept unchanged.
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

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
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
