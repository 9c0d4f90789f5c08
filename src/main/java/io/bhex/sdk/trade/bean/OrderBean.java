/*
 * Describes one order: account, symbol and token identifiers, side, type, status, price and
 * quantity figures, time and a list of fee lines. Most fields are private with getters and
 * setters. amount, quantity, noExecutedQty, averagePrice and tradeId are public fields without
 * accessors, so code reading an order must know which style each value uses. Every value is a
 * string or a list of strings, and nothing is computed or cross-checked.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class OrderBean extends BaseResponse {
    /**
     * Private fields are reached only through the accessors below; each getter returns null until
     * its setter has run.
     */
    private String accountId;
    /**
     * avgPrice and the public averagePrice are separate fields; setting one does not update the
     * other.
     */
    private String avgPrice;
    private String baseTokenId;
    private String baseTokenName;
    private String executedAmount;
    /**
     * executedQty and executedAmount are stored as given. No remaining quantity is computed from
     * origQty; noExecutedQty below is its own field.
     */
    private String executedQty;
    /**
     * The fee list is stored as given, so an order with no fees can read as null or as an empty
     * list, depending on what was set.
     */
    private List<FeeDetail> fees;
    private String orderId;
    private String origQty;
    private String price;
    private String quoteTokenId;
    private String quoteTokenName;
    private String side;
    private String status;
    private String statusDesc;
    private String symbolId;
    private String symbolName;
    private String time;
    private String type;

    /**
     * Public fields without accessors. They sit beside private fields with similar names, such as
     * quantity beside origQty and averagePrice beside avgPrice, and are read and written directly.
     */
    public String amount;
    public String quantity;
    public String noExecutedQty;
    public String averagePrice;
    /**
     * tradeId exists only as this public field; no getter or setter covers it.
     */
    public String tradeId;

    public String getAccountId() {
        return accountId;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public String getBaseTokenId() {
        return baseTokenId;
    }

    public String getBaseTokenName() {
        return baseTokenName;
    }

    public String getExecutedAmount() {
        return executedAmount;
    }

    public String getExecutedQty() {
        return executedQty;
    }

    /**
     * Returns the same list reference the bean holds, so changes made through it are seen by every
     * holder of this order.
     */
    public List<FeeDetail> getFees() {
        return fees;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrigQty() {
        return origQty;
    }

    public String getPrice() {
        return price;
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

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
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

    public String getType() {
        return type;
    }

    /**
     * Setters assign without validation, so null or malformed text is kept as is.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setBaseTokenId(String baseTokenId) {
        this.baseTokenId = baseTokenId;
    }

    public void setBaseTokenName(String baseTokenName) {
        this.baseTokenName = baseTokenName;
    }

    public void setExecutedAmount(String executedAmount) {
        this.executedAmount = executedAmount;
    }

    public void setExecutedQty(String executedQty) {
        this.executedQty = executedQty;
    }

    public void setFees(List<FeeDetail> fees) {
        this.fees = fees;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrigQty(String origQty) {
        this.origQty = origQty;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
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

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One fee charge: the amount as text plus the id and name of the token it is charged in. It
     * declares Serializable on its own.
     */
    public static class FeeDetail implements java.io.Serializable {
        private String fee;
        private String feeTokenId;
        private String feeTokenName;

        public String getFee() {
            return fee;
        }

        public String getFeeTokenId() {
            return feeTokenId;
        }

        public String getFeeTokenName() {
            return feeTokenName;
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
    }
}
