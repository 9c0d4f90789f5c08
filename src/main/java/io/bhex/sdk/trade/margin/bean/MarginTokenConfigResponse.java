/*
 * Holds a list of per-token margin settings. The outer response only wraps that list. Each
 * MarginTokenItem is a plain Serializable record of flags, amounts and precisions, read and
 * written through getters and setters, with no checks or derived values.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class MarginTokenConfigResponse extends BaseResponse {
    /**
     * Stays null until setArray is called; getArray returns the same list object, so changes made
     * through it are seen by every holder of this response.
     */
    private List<MarginTokenConfigResponse.MarginTokenItem> array;

    public List<MarginTokenConfigResponse.MarginTokenItem> getArray() {
        return this.array;
    }

    public void setArray(List<MarginTokenConfigResponse.MarginTokenItem> array) {
        this.array = array;
    }

    /**
     * Serializable, so an item can be passed whole, for example in an Android Bundle; every field
     * must stay serializable for that to keep working.
     */
    public static class MarginTokenItem implements Serializable {
        private boolean canBorrow;
        /**
         * An int rather than a boolean; the code here gives its values no meaning, so any int is
         * kept as set.
         */
        private int isOpen;
        /**
         * Leverage and the three quantity fields below are kept as unparsed text, so whatever
         * decimal form was set comes back unchanged; callers do any number parsing.
         */
        private String leverage;
        private String maxQuantity;
        private String minQuantity;
        private int quantityPrecision;
        private String repayMinQuantity;
        /**
         * Starts false like canBorrow; nothing here ties it to the other fields.
         */
        private boolean selected;
        private int showInterestPrecision;
        private String tokenId;

        public boolean isCanBorrow() {
            return this.canBorrow;
        }

        public int getIsOpen() {
            return this.isOpen;
        }

        public String getLeverage() {
            return this.leverage;
        }

        public String getMaxQuantity() {
            return this.maxQuantity;
        }

        public String getMinQuantity() {
            return this.minQuantity;
        }

        public int getQuantityPrecision() {
            return this.quantityPrecision;
        }

        public String getRepayMinQuantity() {
            return this.repayMinQuantity;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public int getShowInterestPrecision() {
            return this.showInterestPrecision;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public void setCanBorrow(boolean canBorrow) {
            this.canBorrow = canBorrow;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public void setLeverage(String leverage) {
            this.leverage = leverage;
        }

        public void setMaxQuantity(String maxQuantity) {
            this.maxQuantity = maxQuantity;
        }

        public void setMinQuantity(String minQuantity) {
            this.minQuantity = minQuantity;
        }

        public void setQuantityPrecision(int quantityPrecision) {
            this.quantityPrecision = quantityPrecision;
        }

        public void setRepayMinQuantity(String repayMinQuantity) {
            this.repayMinQuantity = repayMinQuantity;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setShowInterestPrecision(int showInterestPrecision) {
            this.showInterestPrecision = showInterestPrecision;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
