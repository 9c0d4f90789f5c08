/*
 * Holds one page of follow ledger entries with a total count, each entry giving a USDT amount,
 * creation time, entry type, ids and symbol names. The page and entry classes only store and
 * return their values, and the total is kept apart from the list rather than counted from it.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

/**
 * 跟单流水分页响应
 */
public class FollowLedgerListResponse extends BaseResponse {

    private FollowLedgerPage data;

    public FollowLedgerPage getData() {
        return data;
    }

    public void setData(FollowLedgerPage data) {
        this.data = data;
    }

    public static class FollowLedgerPage {
        private List<FollowLedgerEntry> list;
        private int total;

        public List<FollowLedgerEntry> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<FollowLedgerEntry> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class FollowLedgerEntry {
        /**
         * Kept as a string, so sign and precision are as given and no arithmetic is done here.
         */
        private String amountUsdt;
        /**
         * A primitive long, so it reads 0 rather than null until set; the class fixes no time unit
         * for it.
         */
        private long createdAt;
        private String entryType;
        private long ledgerId;
        /**
         * Boxed Long, unlike ledgerId, so it can be null; unboxing a null value into a long throws
         * NullPointerException.
         */
        private Long projectId;
        private String symbolDisplayName;
        private String symbolId;

        public String getAmountUsdt() {
            return amountUsdt;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getEntryType() {
            return entryType;
        }

        public long getLedgerId() {
            return ledgerId;
        }

        public Long getProjectId() {
            return projectId;
        }

        public String getSymbolDisplayName() {
            return symbolDisplayName;
        }

        public String getSymbolId() {
            return symbolId;
        }

        public void setAmountUsdt(String amountUsdt) {
            this.amountUsdt = amountUsdt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setEntryType(String entryType) {
            this.entryType = entryType;
        }

        public void setLedgerId(long ledgerId) {
            this.ledgerId = ledgerId;
        }

        public void setProjectId(Long projectId) {
            this.projectId = projectId;
        }

        public void setSymbolDisplayName(String symbolDisplayName) {
            this.symbolDisplayName = symbolDisplayName;
        }

        public void setSymbolId(String symbolId) {
            this.symbolId = symbolId;
        }
    }
}
