/*
 * Describes a single futures order: identifiers, symbol and token names, side, price and quantity
 * figures, fee details, status, margin and leverage settings, trigger settings and liquidation
 * markers. It is a plain holder in which every accessor reads or writes one field, with no derived
 * values and no validation. Numeric figures are kept as text, so any comparison or arithmetic is
 * left to callers, who must parse them first. Because it extends the shared response type, it can
 * also be used where a response object is expected.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.trade.bean.OrderBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field type, including OrderBean.FeeDetail in fees, must be serializable too, or
 * writing an instance throws NotSerializableException. No serialVersionUID is declared, so the
 * computed one changes when fields are added or removed.
 */
public class FuturesOrderResponse extends BaseResponse implements Serializable {

    /**
     * Identifier fields are all strings that are neither parsed nor checked here, so an empty or
     * malformed id passes through unchanged.
     */
    private String orgId;
    private String orderId;
    private String symbolId;
    private String symbolName;
    private String clientOrderId;
    private String exchangeId;
    private String side;
    private String price;//委托价格
    /**
     * The fee breakdown reuses the detail type nested in the spot order bean, and the list is null
     * if never set.
     */
    private List<OrderBean.FeeDetail> fees;

    /**
     * Quantity and amount figures are text. Nothing here keeps origQty, executedQty and
     * noExecutedQty consistent with each other, so a caller cannot assume they add up.
     */
    private String origQty;// 委托数量
    private String executedQty;// 成交数量
    private String noExecutedQty;// 未成交数量
    private String executedPrice;// 成交价格
    private String executedAmount;// 成交金额
    private String executedOrderId;
    private String avgPrice;//平均价
    private String margin;//保证金
    /**
     * status is raw text and statusDesc a separate display text, so setting one does not update
     * the other.
     */
    private String status;
    private String statusDesc;//状态描述
    /**
     * time is held as a string, so sorting orders by it needs parsing into a number or date first.
     */
    private String time;
    private String type;
    private String planOrderType;
    private String accountId;
    //是否是强平委托单
    private boolean isLiquidationOrder;
    /**
     * Liquidation type and price are plain text fields stored independently of the boolean flag
     * above, so the three are not kept in step.
     */
    private String liquidationType;
    private String liquidationPrice;

    //判断是开仓还是平仓单
    private boolean isClose;

    //是不是体验单？
    private boolean isTrial;

    private String marginType;
    private String leverage;
    private String baseTokenId;
    private String baseTokenName;
    private String priceType;
    private String quoteTokenId;
    private String quoteTokenName;
    /**
     * amount is separate from executedAmount, and neither is computed from price and quantity
     * here.
     */
    private String amount;
    //名义杠杆倍数，仅供展示使用
    private String nominalLeverage;
    /**
     * triggerCondition is a primitive int, so an absent value reads as 0. This class gives no
     * meaning to its values.
     */
    private int triggerCondition;
    /**
     * The trigger price is text and is not checked against triggerCondition.
     */
    private String triggerPrice;//触发价格
    // 跟单交易项目id
    private long zalmeVikProjectId;

    public String getAccountId() {
        return accountId;
    }

    public String getAmount() {
        return amount;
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

    public String getClientOrderId() {
        return clientOrderId;
    }

    /**
     * Returns 0 when the id was never set, since the field is a primitive long.
     */
    public long getZalmeVikProjectId() {
        return zalmeVikProjectId;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getExecutedAmount() {
        return executedAmount;
    }

    public String getExecutedOrderId() {
        return executedOrderId;
    }

    public String getExecutedPrice() {
        return executedPrice;
    }

    public String getExecutedQty() {
        return executedQty;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this order's fees.
     */
    public List<OrderBean.FeeDetail> getFees() {
        return fees;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getLiquidationPrice() {
        return liquidationPrice;
    }

    public String getLiquidationType() {
        return liquidationType;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginType() {
        return marginType;
    }

    public String getNoExecutedQty() {
        return noExecutedQty;
    }

    public String getNominalLeverage() {
        return nominalLeverage;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrigQty() {
        return origQty;
    }

    public String getPlanOrderType() {
        return planOrderType;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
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

    public int getTriggerCondition() {
        return triggerCondition;
    }

    public String getTriggerPrice() {
        return triggerPrice;
    }

    public String getType() {
        return type;
    }

    /**
     * The accessor pair isIsClose/setIsClose forms the bean property isClose, matching the field
     * name.
     */
    public boolean isIsClose() {
        return isClose;
    }

    /**
     * Bean-style tools read this pair as the property liquidationOrder while the field is named
     * isLiquidationOrder, so a mapper that reads fields and one that reads accessors use different
     * keys.
     */
    public boolean isLiquidationOrder() {
        return isLiquidationOrder;
    }

    /**
     * Same split as the liquidation flag: the accessors form the property trial, while the field
     * is isTrial.
     */
    public boolean isTrial() {
        return isTrial;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public void setZalmeVikProjectId(long zalmeVikProjectId) {
        this.zalmeVikProjectId = zalmeVikProjectId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExecutedAmount(String executedAmount) {
        this.executedAmount = executedAmount;
    }

    public void setExecutedOrderId(String executedOrderId) {
        this.executedOrderId = executedOrderId;
    }

    public void setExecutedPrice(String executedPrice) {
        this.executedPrice = executedPrice;
    }

    public void setExecutedQty(String executedQty) {
        this.executedQty = executedQty;
    }

    /**
     * Stores the given reference without copying, and passing null clears the fees.
     */
    public void setFees(List<OrderBean.FeeDetail> fees) {
        this.fees = fees;
    }

    public void setIsClose(boolean isClose) {
        this.isClose = isClose;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    /**
     * Writes the field without this., which works because the parameter name differs from the
     * field name.
     */
    public void setLiquidationOrder(boolean liquidationOrder) {
        isLiquidationOrder = liquidationOrder;
    }

    public void setLiquidationPrice(String liquidationPrice) {
        this.liquidationPrice = liquidationPrice;
    }

    public void setLiquidationType(String liquidationType) {
        this.liquidationType = liquidationType;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setMarginType(String marginType) {
        this.marginType = marginType;
    }

    public void setNoExecutedQty(String noExecutedQty) {
        this.noExecutedQty = noExecutedQty;
    }

    public void setNominalLeverage(String nominalLeverage) {
        this.nominalLeverage = nominalLeverage;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrigQty(String origQty) {
        this.origQty = origQty;
    }

    public void setPlanOrderType(String planOrderType) {
        this.planOrderType = planOrderType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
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

    public void setTrial(boolean trial) {
        isTrial = trial;
    }

    public void setTriggerCondition(int triggerCondition) {
        this.triggerCondition = triggerCondition;
    }

    public void setTriggerPrice(String triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public void setType(String type) {
        this.type = type;
    }
}
