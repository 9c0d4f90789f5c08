/*
 * Adds a public list, array, of OptionHoldOrderBean entries to BaseResponse. Each entry mixes two
 * access styles: seven private fields reached through getters and setters, and nine public fields
 * read and written directly. All sixteen are Strings, kept as text and null until set.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OptionHoldOrderResponse extends BaseResponse {
    public List<OptionHoldOrderResponse.OptionHoldOrderBean> array;

    public static class OptionHoldOrderBean implements Serializable {
        /**
         * Only these seven fields have accessors. Code that copies an entry must use the getters
         * and setters for them and direct field access for the public fields below.
         */
        private String averagePrice;
        private String changed;
        private String changedRate;
        private String indices;
        private String positionRights;
        private String price;
        private String strikePrice;
        /**
         * No getter or setter exists for these public fields, so code reads and writes them
         * directly, as in bean.position.
         */
        public String availPosition;
        public String balanceId;
        public String baseTokenId;
        public String margin;
        public String position;
        public String quoteTokenId;
        public String quoteTokenName;
        public String symbolId;
        public String symbolName;

        public String getAveragePrice() {
            return this.averagePrice;
        }

        public String getChanged() {
            return this.changed;
        }

        public String getChangedRate() {
            return this.changedRate;
        }

        public String getIndices() {
            return this.indices;
        }

        public String getPositionRights() {
            return this.positionRights;
        }

        public String getPrice() {
            return this.price;
        }

        public String getStrikePrice() {
            return this.strikePrice;
        }

        public void setAveragePrice(String averagePrice) {
            this.averagePrice = averagePrice;
        }

        public void setChanged(String changed) {
            this.changed = changed;
        }

        public void setChangedRate(String changedRate) {
            this.changedRate = changedRate;
        }

        public void setIndices(String indices) {
            this.indices = indices;
        }

        public void setPositionRights(String positionRights) {
            this.positionRights = positionRights;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStrikePrice(String strikePrice) {
            this.strikePrice = strikePrice;
        }
    }
}
