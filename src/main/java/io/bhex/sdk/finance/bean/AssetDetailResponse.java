/*
 * Response body for one asset's detail. It holds a BalanceInfo with free, locked and total
 * amounts, a String userLastLimit and a WalletInfo describing a product holding with its purchase,
 * redeem and profit figures. Every value is kept as a String, so callers must parse amounts
 * themselves, and any field never set stays null.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * Extends BaseResponse, so the shared response fields come from there; this class only adds the
 * balance, limit and wallet parts.
 */
public class AssetDetailResponse extends BaseResponse {

    private BalanceInfo balance;
    private String userLastLimit;
    private WalletInfo wallet;

    public BalanceInfo getBalance() {
        return balance;
    }

    public String getUserLastLimit() {
        return userLastLimit;
    }

    public WalletInfo getWallet() {
        return wallet;
    }

    public void setBalance(BalanceInfo balance) {
        this.balance = balance;
    }

    public void setUserLastLimit(String userLastLimit) {
        this.userLastLimit = userLastLimit;
    }

    public void setWallet(WalletInfo wallet) {
        this.wallet = wallet;
    }

    /**
     * One token's balance split into free, locked and total, plus a btcValue. All are Strings with
     * no numeric check, so nothing here ensures that free plus locked equals total.
     */
    public static class BalanceInfo {
        private String btcValue;
        private String free;
        private String locked;
        private String tokenId;
        private String total;

        public String getBtcValue() {
            return btcValue;
        }

        public String getFree() {
            return free;
        }

        public String getLocked() {
            return locked;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTotal() {
            return total;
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

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Holding of one product by one user and account, carrying the product id and name, the token,
     * a balance, purchase and redeem amounts, and last and total profit. Every id and amount is a
     * String, and any field never set stays null.
     */
    public static class WalletInfo {
        private String accountId;
        private String balance;
        private String id;
        private String lastProfit;
        private String orgId;
        private String productId;
        private String productName;
        private String purchase;
        private String redeem;
        private String token;
        private String totalProfit;
        private String userId;

        public String getAccountId() {
            return accountId;
        }

        public String getBalance() {
            return balance;
        }

        public String getId() {
            return id;
        }

        public String getLastProfit() {
            return lastProfit;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getPurchase() {
            return purchase;
        }

        public String getRedeem() {
            return redeem;
        }

        public String getToken() {
            return token;
        }

        public String getTotalProfit() {
            return totalProfit;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastProfit(String lastProfit) {
            this.lastProfit = lastProfit;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setPurchase(String purchase) {
            this.purchase = purchase;
        }

        public void setRedeem(String redeem) {
            this.redeem = redeem;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTotalProfit(String totalProfit) {
            this.totalProfit = totalProfit;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

}
