/*
 * Holds a list of trade fills. Each DealDetail describes one execution: order and trade ids,
 * symbol and token identifiers, side, type, price, quantity, one fee with its token, and time. The
 * outer response only stores and returns the list. Each detail is a plain holder of strings with
 * getters and setters, except executedAmount, which is a public field without accessors. Nothing
 * is computed or validated here.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class OrderDealDetailResponse extends BaseResponse {

    /**
     * Stored and returned as the same reference; it is null until setArray is called, and callers
     * must allow for that.
     */
    private List<DealDetail> array;

    public List<DealDetail> getArray() {
        return array;
    }

    public void setArray(List<DealDetail> array) {
        this.array = array;
    }

    /**
     * Nothing here groups details by orderId or removes duplicate entries; each detail stands
     * alone.
     */
    public static class DealDetail {
        private String accountId;
        private String baseTokenId;
        private String baseTokenName;
        /**
         * fee is a single string with its own token id and name, unlike OrderBean, which keeps a
         * list of fee lines.
         */
        private String fee;
        private String feeTokenId;
        private String feeTokenName;
        private String orderId;
        /**
         * price and quantity are kept as text, and executedAmount is not derived from them; a fill
         * at price 10 with quantity 2 is never checked against an executedAmount of 20.
         */
        private String price;
        private String quantity;
        /**
         * The only public field in the class; it has no getter or setter and is read and written
         * directly.
         */
        public String executedAmount;
        private String quoteTokenId;
        private String quoteTokenName;
        private String side;
        private String symbolId;
        private String symbolName;
        /**
         * time is a string here, while RecordBeanResponse keeps its time as a long; no conversion
         * between the two happens.
         */
        private String time;
        private String tradeId;
        private String type;

        /**
         * Getters return the stored value, or null when the field was never set.
         */
        public String getAccountId() {
            return accountId;
        }

        public String getBaseTokenId() {
            return baseTokenId;
        }

        public String getBaseTokenName() {
            return baseTokenName;
        }

        public String getFee() {
            return fee;
        }

        public String getFeeTokenId() {
            return feeTokenId;
        }

        public String getFeeTokenName() {
            return feeTokenName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getQuoteTokenId() {
            return quoteTokenId;
        }

        public String getQuoteTokenName() {
            return quoteTokenName;
        }

        public String getSide() {
            return side;
        }

        public String getSymbolId() {
            return symbolId;
        }

        public String getSymbolName() {
            return symbolName;
        }

        public String getTime() {
            return time;
        }

        public String getTradeId() {
            return tradeId;
        }

        public String getType() {
            return type;
        }

        /**
         * Setters assign without validation, so nulls and malformed numbers pass through.
         */
        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setBaseTokenId(String baseTokenId) {
            this.baseTokenId = baseTokenId;
        }

        public void setBaseTokenName(String baseTokenName) {
            this.baseTokenName = baseTokenName;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFeeTokenId(String feeTokenId) {
            this.feeTokenId = feeTokenId;
        }

        public void setFeeTokenName(String feeTokenName) {
            this.feeTokenName = feeTokenName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setQuoteTokenId(String quoteTokenId) {
            this.quoteTokenId = quoteTokenId;
        }

        public void setQuoteTokenName(String quoteTokenName) {
            this.quoteTokenName = quoteTokenName;
        }

        public void setSide(String side) {
            this.side = side;
        }

        public void setSymbolId(String symbolId) {
            this.symbolId = symbolId;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
