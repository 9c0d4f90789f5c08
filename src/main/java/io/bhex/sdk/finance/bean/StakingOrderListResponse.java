/*
 * Carries a list of order rows, each an ArrayBean, inside a BaseResponse. The list is set and
 * returned by reference without copying, and may be null when the server sends none. Each row
 * keeps order id, paid amount, end date, APR and term as strings, with status the only int.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class StakingOrderListResponse extends BaseResponse {
    private List<StakingOrderListResponse.ArrayBean> array;

    public List<StakingOrderListResponse.ArrayBean> getArray() {
        return this.array;
    }

    public void setArray(List<StakingOrderListResponse.ArrayBean> array) {
        this.array = array;
    }

    /**
     * One order row; it is serializable so rows can be written out with Java serialization, and
     * each field is stored exactly as set.
     */
    public static class ArrayBean implements Serializable {
        private String orderId;
        /**
         * The paid amount stays a string, so callers parse it before any arithmetic.
         */
        private String payAmount;
        private String productEndDate;
        private String productName;
        private String referenceApr;
        /**
         * Defaults to 0 when never set, so 0 cannot be told apart from a missing status.
         */
        private int status;
        private String timeLimit;
        private String tokenName;

        public String getOrderId() {
            return this.orderId;
        }

        public String getPayAmount() {
            return this.payAmount;
        }

        public String getProductEndDate() {
            return this.productEndDate;
        }

        public String getProductName() {
            return this.productName;
        }

        public String getReferenceApr() {
            return this.referenceApr;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTimeLimit() {
            return this.timeLimit;
        }

        public String getTokenName() {
            return this.tokenName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setProductEndDate(String productEndDate) {
            this.productEndDate = productEndDate;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setReferenceApr(String referenceApr) {
            this.referenceApr = referenceApr;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }
    }
}
