/*
 * Response body for one order's repayment schedule: the order, product and user ids plus a list of
 * RepaymentSchedule entries. Each entry holds a rebate amount, date and rate as Strings, the token
 * id and name, and two int fields, sort and status.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class RepaymentScheduleResponse extends BaseResponse {

    private String orderId;
    private String productId;
    /**
     * Null until set; callers should check it before iterating.
     */
    private List<RepaymentSchedule> schedules;
    private String userId;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public List<RepaymentSchedule> getSchedules() {
        return schedules;
    }

    public String getUserId() {
        return userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSchedules(List<RepaymentSchedule> schedules) {
        this.schedules = schedules;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One entry of the schedule. sort and status are primitive ints, so both read as 0 when never
     * set, and nothing in this class reorders the list by sort.
     */
    public static class RepaymentSchedule {

        private String rebateAmount;
        private String rebateDate;
        private String rebateRate;
        /**
         * Carried as given; the list in schedules is not sorted by this value here.
         */
        private int sort;
        private int status;
        private String tokenId;
        private String tokenName;

        public String getRebateAmount() {
            return rebateAmount;
        }

        public String getRebateDate() {
            return rebateDate;
        }

        public String getRebateRate() {
            return rebateRate;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public void setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public void setRebateDate(String rebateDate) {
            this.rebateDate = rebateDate;
        }

        public void setRebateRate(String rebateRate) {
            this.rebateRate = rebateRate;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

    }

}
