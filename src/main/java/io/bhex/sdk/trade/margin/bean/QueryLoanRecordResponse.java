/*
 * Wraps a list of loan records. Each DataBean holds one loan's identifiers, amounts, interest
 * figures and times as text, plus an int status, all set and read through plain accessors. Nothing
 * here computes one value from another, such as the unpaid amount from the loan amount; each value
 * is stored as given.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class QueryLoanRecordResponse extends BaseResponse {
    /**
     * Null until setArray is called; the list is stored and returned by reference, not copied.
     */
    private List<QueryLoanRecordResponse.DataBean> array;

    public List<QueryLoanRecordResponse.DataBean> getArray() {
        return this.array;
    }

    public void setArray(List<QueryLoanRecordResponse.DataBean> array) {
        this.array = array;
    }

    /**
     * Serializable, so a record can be passed whole between components; any new field must be
     * serializable too.
     */
    public static class DataBean implements Serializable {
        /**
         * Times such as createdAt and interestStart are text here; no format is checked or parsed.
         */
        private String createdAt;
        private String interestPaid;
        /**
         * Kept as text like the other amounts, so no rate arithmetic is done here.
         */
        private String interestRate1;
        private String interestStart;
        private String interestUnpaid;
        private String loanAmount;
        private String loanOrderId;
        /**
         * The only numeric field; it is 0 when never set, and the code here attaches no meaning to
         * its values.
         */
        private int status;
        private String tokenId;
        private String unpaidAmount;

        public String getCreatedAt() {
            return this.createdAt;
        }

        public String getInterestPaid() {
            return this.interestPaid;
        }

        public String getInterestRate1() {
            return this.interestRate1;
        }

        public String getInterestStart() {
            return this.interestStart;
        }

        public String getInterestUnpaid() {
            return this.interestUnpaid;
        }

        public String getLoanAmount() {
            return this.loanAmount;
        }

        public String getLoanOrderId() {
            return this.loanOrderId;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public String getUnpaidAmount() {
            return this.unpaidAmount;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setInterestPaid(String interestPaid) {
            this.interestPaid = interestPaid;
        }

        public void setInterestRate1(String interestRate1) {
            this.interestRate1 = interestRate1;
        }

        public void setInterestStart(String interestStart) {
            this.interestStart = interestStart;
        }

        public void setInterestUnpaid(String interestUnpaid) {
            this.interestUnpaid = interestUnpaid;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public void setLoanOrderId(String loanOrderId) {
            this.loanOrderId = loanOrderId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setUnpaidAmount(String unpaidAmount) {
            this.unpaidAmount = unpaidAmount;
        }
    }
}
