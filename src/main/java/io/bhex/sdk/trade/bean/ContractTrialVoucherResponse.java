/*
 * Holds one page of contract trial vouchers: page, size and total counters plus a list of
 * VoucherItem entries. Each item records its batch, leverage and amount, validity durations,
 * optional deadlines and event times, status, and its own success flag and message. All members
 * are plain getters and setters, and both classes implement Serializable.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ContractTrialVoucherResponse extends BaseResponse implements Serializable {

    /**
     * The paging counters are primitive ints and read 0 when never set. No code here relates total
     * to the length of list.
     */
    private int page;
    private int size;
    private int total;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<VoucherItem> list;

    public List<VoucherItem> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<VoucherItem> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Extends BaseResponse but declares its own private message and success fields at the end of
     * the class. isSuccess, getMessage, setMessage and setSuccess resolve to those nearest fields,
     * so only they are read and written.
     */
    public static class VoucherItem extends BaseResponse implements Serializable {
        private long batchId;
        private String batchName;
        private String leverageType;
        private String leverageValue;
        private String amount;
        /**
         * The validity durations are primitive longs and default to 0. The matching deadlines are
         * boxed Longs that can be null, so assigning one to a long without a null check throws
         * NullPointerException.
         */
        private long positionValidityMillis;
        private Long positionDeadline;
        private long receiveValidityMillis;
        private Long receiveDeadline;
        private long useValidityMillis;
        /**
         * The accessors keep this exact name, getUsedeadline and setUsedeadline, with its
         * lowercase "d".
         */
        private Long usedeadline;
        /**
         * createdAt is a primitive long and reads 0 when unset, while activateTime, useTime,
         * receiveTime and expireTime are nullable Longs.
         */
        private long createdAt;
        private Long activateTime;
        /**
         * Held as one string; nothing here splits it into separate ids.
         */
        private String symbolIds;
        private String voucherId;
        /**
         * A plain int code with no mapping to meanings in this class; it reads 0 when unset.
         */
        private int status;
        private Long useTime;
        private Long receiveTime;
        private Long expireTime;
        private String clientName;

        /**
         * Can return null, so check before unboxing.
         */
        public Long getActivateTime() {
            return activateTime;
        }

        public String getAmount() {
            return amount;
        }

        public long getBatchId() {
            return batchId;
        }

        public String getBatchName() {
            return batchName;
        }

        public String getClientName() {
            return clientName;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public Long getExpireTime() {
            return expireTime;
        }

        public String getLeverageType() {
            return leverageType;
        }

        public String getLeverageValue() {
            return leverageValue;
        }

        /**
         * Can return null, unlike getPositionValidityMillis, which always returns a primitive
         * value.
         */
        public Long getPositionDeadline() {
            return positionDeadline;
        }

        public long getPositionValidityMillis() {
            return positionValidityMillis;
        }

        public Long getReceiveDeadline() {
            return receiveDeadline;
        }

        public Long getReceiveTime() {
            return receiveTime;
        }

        public long getReceiveValidityMillis() {
            return receiveValidityMillis;
        }

        public int getStatus() {
            return status;
        }

        public String getSymbolIds() {
            return symbolIds;
        }

        public Long getUseTime() {
            return useTime;
        }

        public long getUseValidityMillis() {
            return useValidityMillis;
        }

        /**
         * Can return null; the same applies to getReceiveDeadline, getUseTime, getReceiveTime and
         * getExpireTime.
         */
        public Long getUsedeadline() {
            return usedeadline;
        }

        public String getVoucherId() {
            return voucherId;
        }

        public void setActivateTime(Long activateTime) {
            this.activateTime = activateTime;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBatchId(long batchId) {
            this.batchId = batchId;
        }

        public void setBatchName(String batchName) {
            this.batchName = batchName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setExpireTime(Long expireTime) {
            this.expireTime = expireTime;
        }

        public void setLeverageType(String leverageType) {
            this.leverageType = leverageType;
        }

        public void setLeverageValue(String leverageValue) {
            this.leverageValue = leverageValue;
        }

        public void setPositionDeadline(Long positionDeadline) {
            this.positionDeadline = positionDeadline;
        }

        public void setPositionValidityMillis(long positionValidityMillis) {
            this.positionValidityMillis = positionValidityMillis;
        }

        public void setReceiveDeadline(Long receiveDeadline) {
            this.receiveDeadline = receiveDeadline;
        }

        public void setReceiveTime(Long receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setReceiveValidityMillis(long receiveValidityMillis) {
            this.receiveValidityMillis = receiveValidityMillis;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSymbolIds(String symbolIds) {
            this.symbolIds = symbolIds;
        }

        public void setUseTime(Long useTime) {
            this.useTime = useTime;
        }

        public void setUseValidityMillis(long useValidityMillis) {
            this.useValidityMillis = useValidityMillis;
        }

        public void setUsedeadline(Long usedeadline) {
            this.usedeadline = usedeadline;
        }

        public void setVoucherId(String voucherId) {
            this.voucherId = voucherId;
        }

        /**
         * Returns the item's own success field, which is false until set.
         */
        public boolean isSuccess() {
            return success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        /**
         * These are declared after the methods that use them; in Java a field's position in the
         * class body does not affect access from methods.
         */
        private String message;
        private boolean success;
    }
}
