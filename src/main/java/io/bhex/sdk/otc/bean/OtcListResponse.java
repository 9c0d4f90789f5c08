/*
 * Carries a list of items, each an OtcItemBean describing one listing with its price, remaining
 * quantity, amount limits, owner details and accepted payments. Precision comes from two nested
 * beans: CurrencyConfigBean gives an amountScale and TokenConfigBean gives a scale, so code
 * formatting a listing reads them through getCurrencyConfig and getTokenConfig. Either nested bean
 * may be null if the server omits it, and calling getAmountScale or getScale on a null one throws
 * a NullPointerException.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OtcListResponse extends BaseResponse {
    private List<OtcListResponse.OtcItemBean> items;

    public List<OtcListResponse.OtcItemBean> getItems() {
        return this.items;
    }

    /**
     * One listing, serializable together with its nested beans. Prices, amounts and counts are
     * strings, while side, sortId and the two scales are ints and payments is a list of Integer.
     */
    public static class OtcItemBean implements Serializable {
        private OtcListResponse.OtcItemBean.CurrencyConfigBean currencyConfig;
        private String currencyId;
        private String id;
        private String lastQuantity;
        private String maxAmount;
        private String minAmount;
        private String nickName;
        /**
         * Payment methods as a list of Integer codes; the list is stored by reference and may be
         * null or empty.
         */
        private List<Integer> payments;
        private String price;
        /**
         * Execute rate and order count are strings as received; nothing here converts them to
         * numbers.
         */
        private String recentExecuteRate;
        private String recentOrderNum;
        private String remark;
        /**
         * An int side with no named values here; 0 is also what it reads when unset.
         */
        private int side;
        /**
         * Nested config holding the token's scale, described at TokenConfigBean below.
         */
        private OtcListResponse.OtcItemBean.TokenConfigBean tokenConfig;
        private String tokenId;
        private String tokenName;

        public OtcListResponse.OtcItemBean.CurrencyConfigBean getCurrencyConfig() {
            return this.currencyConfig;
        }

        public String getCurrencyId() {
            return this.currencyId;
        }

        public String getId() {
            return this.id;
        }

        public String getLastQuantity() {
            return this.lastQuantity;
        }

        public String getMaxAmount() {
            return this.maxAmount;
        }

        public String getMinAmount() {
            return this.minAmount;
        }

        public String getNickName() {
            return this.nickName;
        }

        public List<Integer> getPayments() {
            return this.payments;
        }

        public String getPrice() {
            return this.price;
        }

        public String getRecentExecuteRate() {
            return this.recentExecuteRate;
        }

        public String getRecentOrderNum() {
            return this.recentOrderNum;
        }

        public String getRemark() {
            return this.remark;
        }

        public int getSide() {
            return this.side;
        }

        public OtcListResponse.OtcItemBean.TokenConfigBean getTokenConfig() {
            return this.tokenConfig;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public String getTokenName() {
            return this.tokenName;
        }

        public void setCurrencyConfig(OtcListResponse.OtcItemBean.CurrencyConfigBean currencyConfig) {
            this.currencyConfig = currencyConfig;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastQuantity(String lastQuantity) {
            this.lastQuantity = lastQuantity;
        }

        public void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayments(List<Integer> payments) {
            this.payments = payments;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRecentExecuteRate(String recentExecuteRate) {
            this.recentExecuteRate = recentExecuteRate;
        }

        public void setRecentOrderNum(String recentOrderNum) {
            this.recentOrderNum = recentOrderNum;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSide(int side) {
            this.side = side;
        }

        public void setTokenConfig(OtcListResponse.OtcItemBean.TokenConfigBean tokenConfig) {
            this.tokenConfig = tokenConfig;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        /**
         * Holds only amountScale, an int that reads 0 when the server omits it.
         */
        public static class CurrencyConfigBean implements Serializable {
            private int amountScale;

            public int getAmountScale() {
                return this.amountScale;
            }

            public void setAmountScale(int amountScale) {
                this.amountScale = amountScale;
            }
        }

        /**
         * Holds only scale, an int that reads 0 when omitted, which callers cannot tell apart from
         * a sent 0.
         */
        public static class TokenConfigBean implements Serializable {
            private int scale;

            public int getScale() {
                return this.scale;
            }

            public void setScale(int scale) {
                this.scale = scale;
            }
        }

        /**
         * Account id as a string, declared after the nested classes but part of the same bean.
         */
        private String accountId;

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAccountId() {
            return this.accountId;
        }

        /**
         * An int sortId; unset entries all read 0, so any sort by it groups them together.
         */
        private int sortId;

        public int getSortId() {
            return this.sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }
    }
}
