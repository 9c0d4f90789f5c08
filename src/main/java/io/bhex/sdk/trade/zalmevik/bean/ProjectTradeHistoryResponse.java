/*
 * Holds a page of trade records: data holds the records and a total count, and each record gives
 * the action, contract type, size and unit, symbol, trade id, fee, profit and loss, and trade
 * time. All classes are plain holders, and the two nested classes are static, so they can be built
 * on their own.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class ProjectTradeHistoryResponse extends BaseResponse {

    /**
     * Null until set, so callers check it before reading list or total.
     */
    private ProjectTradeHistoryPage data;

    public ProjectTradeHistoryPage getData() {
        return data;
    }

    public void setData(ProjectTradeHistoryPage data) {
        this.data = data;
    }

    public static class ProjectTradeHistoryPage{

        private List<ProjectTradeRecord> list;
        /**
         * total is stored apart from list, so list.size() need not equal it, and an absent total
         * reads as 0.
         */
        private int total;

        public List<ProjectTradeRecord> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ProjectTradeRecord> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class ProjectTradeRecord{

        private String action;
        private String contractType;
        /**
         * Fee and profit figures are text, and nothing here parses or sums them.
         */
        private String feeUsdt;
        private String pnlUsdt;
        /**
         * size is text, with its unit held separately in sizeUnit, and the two are set
         * independently.
         */
        private String size;
        private String sizeUnit;
        private String symbol;
        private String tradeId;
        /**
         * Primitive long, so an unset trade time reads as 0. Nothing in this class fixes its unit.
         */
        private long tradedAt;

        public String getAction() {
            return action;
        }

        public String getContractType() {
            return contractType;
        }

        public String getFeeUsdt() {
            return feeUsdt;
        }

        public String getPnlUsdt() {
            return pnlUsdt;
        }

        public String getSize() {
            return size;
        }

        public String getSizeUnit() {
            return sizeUnit;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getTradeId() {
            return tradeId;
        }

        public long getTradedAt() {
            return tradedAt;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setContractType(String contractType) {
            this.contractType = contractType;
        }

        public void setFeeUsdt(String feeUsdt) {
            this.feeUsdt = feeUsdt;
        }

        public void setPnlUsdt(String pnlUsdt) {
            this.pnlUsdt = pnlUsdt;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setSizeUnit(String sizeUnit) {
            this.sizeUnit = sizeUnit;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public void setTradedAt(long tradedAt) {
            this.tradedAt = tradedAt;
        }
    }

}
