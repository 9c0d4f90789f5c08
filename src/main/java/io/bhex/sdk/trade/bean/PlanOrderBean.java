package io.bhex.sdk.trade.bean;

import java.io.Serializable;

public class PlanOrderBean implements Serializable {
    private String baseTokenId;
    private String baseTokenName;
    private String executedOrderId;
    private String orderId;
    private String origQty;
    private String quotePrice;
    private String quoteTokenId;
    private String quoteTokenName;
    private String side;
    private String status;
    private String symbolId;
    private String time;
    private String triggerPrice;
    private String triggerTime;
    private String type;

    public String getBaseTokenId() {
        return this.baseTokenId;
    }

    public String getBaseTokenName() {
        return this.baseTokenName;
    }

    public String getExecutedOrderId() {
        return this.executedOrderId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrigQty() {
        return this.origQty;
    }

    public String getQuotePrice() {
        return this.quotePrice;
    }

    public String getQuoteTokenId() {
        return this.quoteTokenId;
    }

    public String getQuoteTokenName() {
        return this.quoteTokenName;
    }

    public String getSide() {
        return this.side;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSymbolId() {
        return this.symbolId;
    }

    public String getTime() {
        return this.time;
    }

    public String getTriggerPrice() {
        return this.triggerPrice;
    }

    public String getTriggerTime() {
        return this.triggerTime;
    }

    public String getType() {
        return this.type;
    }

    public void setBaseTokenId(String baseTokenId) {
        this.baseTokenId = baseTokenId;
    }

    public void setBaseTokenName(String baseTokenName) {
        this.baseTokenName = baseTokenName;
    }

    public void setExecutedOrderId(String executedOrderId) {
        this.executedOrderId = executedOrderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrigQty(String origQty) {
        this.origQty = origQty;
    }

    public void setQuotePrice(String quotePrice) {
        this.quotePrice = quotePrice;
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

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTriggerPrice(String triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public void setTriggerTime(String triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
