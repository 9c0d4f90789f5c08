/*
 * Models a list of cash-flow entries with a total, as the data of a BaseResponse. Each
 * CashflowEntry keeps its amount as a string and flowType as free text, with no parsing or
 * validation here. total is stored apart from the list and need not equal its size.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class LeaderCashflowResponse extends BaseResponse {
    private CashflowData data;

    public CashflowData getData() {
        return data;
    }

    public void setData(CashflowData data) {
        this.data = data;
    }

    public static class CashflowData {
        private List<CashflowEntry> list;
        private int total;

        public List<CashflowEntry> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<CashflowEntry> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * cashflowId and createdAt are primitive longs, so an entry that never had them set reads 0
     * rather than null.
     */
    public static class CashflowEntry {
        /**
         * Kept as a string, so the value is not rounded through a double here; its sign and format
         * are whatever was set.
         */
        private String amountUsdt;
        private long cashflowId;
        private long createdAt;
        private String flowType;
        private String symbolDisplayName;
        private String symbolId;

        public String getAmountUsdt() {
            return amountUsdt;
        }

        public long getCashflowId() {
            return cashflowId;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getFlowType() {
            return flowType;
        }

        /**
         * The display name is separate from symbolId. Nothing here looks one up from the other, so
         * either may be null on its own.
         */
        public String getSymbolDisplayName() {
            return symbolDisplayName;
        }

        public String getSymbolId() {
            return symbolId;
        }

        public void setAmountUsdt(String amountUsdt) {
            this.amountUsdt = amountUsdt;
        }

        public void setCashflowId(long cashflowId) {
            this.cashflowId = cashflowId;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setFlowType(String flowType) {
            this.flowType = flowType;
        }

        public void setSymbolDisplayName(String symbolDisplayName) {
            this.symbolDisplayName = symbolDisplayName;
        }

        public void setSymbolId(String symbolId) {
            this.symbolId = symbolId;
        }
    }
}
