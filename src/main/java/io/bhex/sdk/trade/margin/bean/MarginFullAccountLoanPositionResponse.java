/*
 * Adds a list of LoanPosition entries, in array, to BaseResponse. Each LoanPosition is a
 * Serializable holder of five Strings, each with a plain getter and setter. They are tokenId, the
 * loan and unpaid-interest amounts, and the usdt-named value of each.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class MarginFullAccountLoanPositionResponse extends BaseResponse {
    /**
     * getArray returns this list itself, not a copy.
     */
    private List<MarginFullAccountLoanPositionResponse.LoanPosition> array;

    public List<MarginFullAccountLoanPositionResponse.LoanPosition> getArray() {
        return this.array;
    }

    public void setArray(List<MarginFullAccountLoanPositionResponse.LoanPosition> array) {
        this.array = array;
    }

    public static class LoanPosition implements Serializable {
        /**
         * interestUnpaid and unpaidUsdtValue are separate fields. Nothing here computes the usdt
         * value from the amount, so the two agree only as far as the values that were set.
         */
        private String interestUnpaid;
        /**
         * loanTotal and loanUsdtValue pair up the same way, with no conversion between them.
         */
        private String loanTotal;
        private String loanUsdtValue;
        private String tokenId;
        private String unpaidUsdtValue;

        public String getInterestUnpaid() {
            return this.interestUnpaid;
        }

        public String getLoanTotal() {
            return this.loanTotal;
        }

        public String getLoanUsdtValue() {
            return this.loanUsdtValue;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public String getUnpaidUsdtValue() {
            return this.unpaidUsdtValue;
        }

        public void setInterestUnpaid(String interestUnpaid) {
            this.interestUnpaid = interestUnpaid;
        }

        public void setLoanTotal(String loanTotal) {
            this.loanTotal = loanTotal;
        }

        public void setLoanUsdtValue(String loanUsdtValue) {
            this.loanUsdtValue = loanUsdtValue;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setUnpaidUsdtValue(String unpaidUsdtValue) {
            this.unpaidUsdtValue = unpaidUsdtValue;
        }
    }
}
