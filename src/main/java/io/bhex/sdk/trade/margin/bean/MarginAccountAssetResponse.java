/*
 * Adds a list of DataBean entries, in array, to BaseResponse. Each DataBean is a Serializable
 * holder of nine Strings with plain accessors. Three name the token and six hold amounts, all kept
 * as text and null until set.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class MarginAccountAssetResponse extends BaseResponse {
    private List<MarginAccountAssetResponse.DataBean> array;

    public List<MarginAccountAssetResponse.DataBean> getArray() {
        return this.array;
    }

    public void setArray(List<MarginAccountAssetResponse.DataBean> array) {
        this.array = array;
    }

    /**
     * Static nested and Serializable, so an entry can exist and be serialized without an enclosing
     * response. The same type is reused as the entry type of MarginAssetListSocketResponse.
     */
    public static class DataBean implements Serializable {
        /**
         * btcValue and usdtValue are values as set; nothing here computes them from total.
         */
        private String btcValue;
        /**
         * free, locked and total are separate fields. Nothing here checks that free plus locked
         * equals total, so each reads exactly as it was set.
         */
        private String free;
        /**
         * loanAmount is its own field; this class does not subtract it from total.
         */
        private String loanAmount;
        private String locked;
        private String tokenFullName;
        private String tokenId;
        private String tokenName;
        private String total;
        private String usdtValue;

        public String getBtcValue() {
            return this.btcValue;
        }

        public String getFree() {
            return this.free;
        }

        public String getLoanAmount() {
            return this.loanAmount;
        }

        public String getLocked() {
            return this.locked;
        }

        public String getTokenFullName() {
            return this.tokenFullName;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public String getTokenName() {
            return this.tokenName;
        }

        public String getTotal() {
            return this.total;
        }

        public String getUsdtValue() {
            return this.usdtValue;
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
