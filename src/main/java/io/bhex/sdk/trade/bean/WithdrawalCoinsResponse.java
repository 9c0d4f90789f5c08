/*
 * Holds a list of coin entries. Each entry has balance and balanceUsd as text, a coin code, a coin
 * name, a logoUrl and an Integer minPrecision. The response only stores and returns the list.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class WithdrawalCoinsResponse extends BaseResponse {

    /**
     * Null until setCoinList runs; the getter returns the same list reference that was set.
     */
    private List<CoinItem> coinList;

    public List<CoinItem> getCoinList() {
        return coinList;
    }

    public void setCoinList(List<CoinItem> coinList) {
        this.coinList = coinList;
    }

    /**
     * Serializable, and every field is a String or an Integer, both of which are serializable
     * types.
     */
    public static class CoinItem implements Serializable {
        /**
         * balance and balanceUsd are independent strings; the second is not computed from the
         * first here.
         */
        private String balance;
        private String balanceUsd;
        private String coin;
        private String coinName;
        private String logoUrl;
        /**
         * minPrecision is boxed, so it is null when absent and throws NullPointerException if
         * unboxed to int without a check.
         */
        private Integer minPrecision;

        public String getBalance() {
            return balance;
        }

        public String getBalanceUsd() {
            return balanceUsd;
        }

        public String getCoin() {
            return coin;
        }

        public String getCoinName() {
            return coinName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public Integer getMinPrecision() {
            return minPrecision;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBalanceUsd(String balanceUsd) {
            this.balanceUsd = balanceUsd;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCoinName(String coinName) {
            this.coinName = coinName;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setMinPrecision(Integer minPrecision) {
            this.minPrecision = minPrecision;
        }
    }
}
