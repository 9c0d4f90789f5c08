/*
 * Carries a page of ads in items, each an AdBean holding one ad's prices, limits, counts and
 * state. All amounts, prices and counts are strings that callers must parse. priceType, side and
 * status are ints with no named values here and read 0 when never set. The list is stored and
 * returned by reference, so changing the returned list changes this response.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OtcAdsListResponse extends BaseResponse {
    private List<OtcAdsListResponse.AdBean> items;

    public List<OtcAdsListResponse.AdBean> getItems() {
        return this.items;
    }

    public void setItems(List<OtcAdsListResponse.AdBean> items) {
        this.items = items;
    }

    /**
     * Serializable so a whole ad can be written out with Java serialization; its fields are all
     * String or int, which keeps that working, and any new field must be serializable too.
     */
    public static class AdBean implements Serializable {
        private String createDate;
        private String currencyId;
        private String fee;
        private String finishNum;
        private String id;
        /**
         * Remaining quantity, kept apart from quantity; nothing here keeps lastQuantity at or
         * below quantity.
         */
        private String lastQuantity;
        /**
         * Min and max amount form a range only by convention; neither setter checks that min stays
         * at or below max.
         */
        private String maxAmount;
        private String minAmount;
        private String orderNum;
        /**
         * Premium and price are independent strings; this class derives neither from the other.
         */
        private String premium;
        private String price;
        /**
         * An int code set by the server; 0 is also what an unset field reads.
         */
        private int priceType;
        private String quantity;
        /**
         * Side is an int here, while futures order sides use ORDER_SIDE strings, so the two cannot
         * be compared directly.
         */
        private int side;
        private int status;
        private String tokenName;

        public String getCreateDate() {
            return this.createDate;
        }

        public String getCurrencyId() {
            return this.currencyId;
        }

        public String getFee() {
            return this.fee;
        }

        public String getFinishNum() {
            return this.finishNum;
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

        public String getOrderNum() {
            return this.orderNum;
        }

        public String getPremium() {
            return this.premium;
        }

        public String getPrice() {
            return this.price;
        }

        public int getPriceType() {
            return this.priceType;
        }

        public String getQuantity() {
            return this.quantity;
        }

        public int getSide() {
            return this.side;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTokenName() {
            return this.tokenName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFinishNum(String finishNum) {
            this.finishNum = finishNum;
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

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSide(int side) {
            this.side = side;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        /**
         * Declared after the other accessors but set, read and serialized like any other field.
         */
        private String remark;

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return this.remark;
        }
    }
}
