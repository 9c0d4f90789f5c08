/*
 * Extends OrderBean with four more String fields: executedOrderId, quotePrice, triggerPrice and
 * triggerTime. A plan order therefore carries everything OrderBean holds plus these four, each
 * returned unchanged.
 */
package io.bhex.sdk.trade.bean;

public class PlanOrderBean extends OrderBean {
    private String executedOrderId;
    private String quotePrice;
    private String triggerPrice;
    /**
     * triggerTime is text like the others; nothing here converts it to a number or a date, so
     * callers must parse it.
     */
    private String triggerTime;

    public String getExecutedOrderId() {
        return this.executedOrderId;
    }

    public String getQuotePrice() {
        return this.quotePrice;
    }

    public String getTriggerPrice() {
        return this.triggerPrice;
    }

    public String getTriggerTime() {
        return this.triggerTime;
    }

    public void setExecutedOrderId(String executedOrderId) {
        this.executedOrderId = executedOrderId;
    }

    public void setQuotePrice(String quotePrice) {
        this.quotePrice = quotePrice;
    }

    public void setTriggerPrice(String triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public void setTriggerTime(String triggerTime) {
        this.triggerTime = triggerTime;
    }
}
