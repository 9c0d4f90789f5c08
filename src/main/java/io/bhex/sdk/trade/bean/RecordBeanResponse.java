/*
 * Holds a list of record items. Each item has a token, quantities, a fee, addresses, status
 * values, confirmation counts and chain references. Fields mix two styles: private ones with
 * getters and setters, and public ones read and written directly, so callers must know which style
 * applies to each value. Ids such as accountId and the times are longs, status and the
 * confirmation counts are ints, and most other values, including amounts, are strings.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RecordBeanResponse extends BaseResponse {

    private List<RecordItem> array;

    public List<RecordItem> getArray() {
        return array;
    }

    public void setArray(List<RecordItem> array) {
        this.array = array;
    }

    /**
     * Declared Serializable; nothing in it computes or validates values.
     */
    public static class RecordItem implements Serializable {
        /**
         * accountId is a primitive long, so an absent value reads as 0, not null.
         */
        private long accountId;

        /**
         * This field and the other public fields below have no getters or setters and are accessed
         * directly.
         */
        public String addressExt;
        /**
         * quantity and arriveQuantity are separate strings; nothing here derives one from the
         * other or from fee.
         */
        private String arriveQuantity;

        private boolean canBeCancelled;

        public String fee;

        private String id;

        private String orderId;

        private String quantity;

        public String tokenId;
        public String tokenName;

        public String feeTokenId;
        public String feeTokenName;

        private String remarks;

        /**
         * status is an int that reads as 0 when absent. It is kept alongside the string statusCode
         * and statusDesc, and none of the three is derived from another.
         */
        private int status;

        private String statusCode;
        private String statusDesc;

        /**
         * Both counts are ints that start at 0; comparing them, such as 3 of 12, is left to
         * callers.
         */
        public int confirmNum;
        public int requiredConfirmNum;

        /**
         * time and walletHandleTime are primitive longs, so absent values read as 0.
         */
        private long time;

        private String token;

        public long walletHandleTime;

        public String chainType;

        /**
         * 是否为站内转账
         */
        public boolean isInternalTransfer;
        /**
         * isSameBroker and kernelId are independent of isInternalTransfer; no link between these
         * fields is enforced.
         */
        public boolean isSameBroker;
        public String kernelId;

        /**
         * txid and txidUrl are stored separately; the url is not built from txid here.
         */
        public String txid;

        public String txidUrl;

        public long getAccountId() {
            return accountId;
        }

        /**
         * Some private fields, such as address, failedReason and fromAddress, are declared between
         * the getters; each still has a matching getter and setter.
         */
        private String address;

        public String getAddress() {
            return address;
        }

        public String getArriveQuantity() {
            return arriveQuantity;
        }

        private String failedReason;

        public String getFailedReason() {
            return failedReason;
        }

        private String fromAddress;

        /**
         * This getter comes before its field declaration, which Java allows because the order of
         * instance field declarations does not restrict method bodies.
         */
        public String getFailedReasonDesc() {
            return failedReasonDesc;
        }

        private String failedReasonDesc;

        public String getFromAddress() {
            return fromAddress;
        }

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public long getTime() {
            return time;
        }

        public String getToken() {
            return token;
        }

        /**
         * Returns false when unset, since canBeCancelled is a primitive boolean.
         */
        public boolean isCanBeCancelled() {
            return canBeCancelled;
        }

        /**
         * Setters assign without checks; the long and int setters cannot store null.
         */
        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArriveQuantity(String arriveQuantity) {
            this.arriveQuantity = arriveQuantity;
        }

        public void setCanBeCancelled(boolean canBeCancelled) {
            this.canBeCancelled = canBeCancelled;
        }

        public void setFailedReason(String failedReason) {
            this.failedReason = failedReason;
        }

        public void setFailedReasonDesc(String failedReasonDesc) {
            this.failedReasonDesc = failedReasonDesc;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
