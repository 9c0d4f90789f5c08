/*
 * Wraps a list of repayment records. Each DataBean holds a repayOrderId and a loanOrderId, with
 * amount, interest, time and token as unparsed text, all set and read through plain accessors.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class QueryRepayRecordResponse extends BaseResponse {
    /**
     * Null until setArray is called; the list is stored and returned by reference.
     */
    private List<QueryRepayRecordResponse.DataBean> array;

    public List<QueryRepayRecordResponse.DataBean> getArray() {
        return this.array;
    }

    public void setArray(List<QueryRepayRecordResponse.DataBean> array) {
        this.array = array;
    }

    public static class DataBean implements Serializable {
        private String amount;
        private String createdAt;
        private String interest;
        private String loanOrderId;

        /**
         * This setter sits among the field declarations; Java allows fields and methods in any
         * order, so it behaves like the other setters.
         */
        public void setLoanOrderId(String loanOrderId) {
            this.loanOrderId = loanOrderId;
        }
        /**
         * repayOrderId and tokenId are declared after setLoanOrderId but are ordinary instance
         * fields, null until set.
         */
        private String repayOrderId;
        private String tokenId;

        public String getAmount() {
            return this.amount;
        }

        public String getCreatedAt() {
            return this.createdAt;
        }

        public String getInterest() {
            return this.interest;
        }

        public String getLoanOrderId() {
            return this.loanOrderId;
        }

        public String getRepayOrderId() {
            return this.repayOrderId;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setRepayOrderId(String repayOrderId) {
            this.repayOrderId = repayOrderId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
