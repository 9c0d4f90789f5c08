/*
 * Holds one trade line: action, side with its raw form, symbol id and label, price, amount, PnL
 * and fee as BigDecimal, leverage, nominal leverage and margin type text, a quantity string with
 * its unit, a liquidation type and a timestamp. It only stores and returns values, so paired
 * fields such as side and sideRaw, or leverage and nominalLeverage, can disagree unless the code
 * filling it keeps them in step.
 */
package app.zalmevik;

import java.math.BigDecimal;

public class TradeRecord {
    private String action;
    /**
     * Like price, pnlUsdt and feeUsdt, this BigDecimal starts null and is not defaulted to zero,
     * so totals over several records must skip or replace nulls.
     */
    private BigDecimal amount;
    /**
     * Kept apart from feeUsdt; the class does not convert the fee into or out of that token.
     */
    private String feeTokenName;
    private BigDecimal feeUsdt;
    private String leverage;
    private String liquidationType;
    private String marginType;
    private String nominalLeverage;
    private BigDecimal pnlUsdt;
    private BigDecimal price;
    /**
     * A String, unlike amount, and never parsed here, so numeric use needs a caller-side
     * conversion; sizeUnit is a separate string that nothing here attaches to it.
     */
    private String quantityZhang;
    private String side;
    private String sideRaw;
    private String sizeUnit;
    private String symbolId;
    private String symbolLabel;
    /**
     * A primitive long, so an unset record reports 0 rather than null.
     */
    private long timestampMillis;

    public String getAction() {
        return this.action;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public String getFeeTokenName() {
        return this.feeTokenName;
    }

    public BigDecimal getFeeUsdt() {
        return this.feeUsdt;
    }

    public String getLeverage() {
        return this.leverage;
    }

    public String getLiquidationType() {
        return this.liquidationType;
    }

    public String getMarginType() {
        return this.marginType;
    }

    public String getNominalLeverage() {
        return this.nominalLeverage;
    }

    public BigDecimal getPnlUsdt() {
        return this.pnlUsdt;
    }

    public BigDecimal getPrice() {
        return this.price;
    }

    public String getQuantityZhang() {
        return this.quantityZhang;
    }

    public String getSide() {
        return this.side;
    }

    public String getSideRaw() {
        return this.sideRaw;
    }

    public String getSizeUnit() {
        return this.sizeUnit;
    }

    public String getSymbolId() {
        return this.symbolId;
    }

    public String getSymbolLabel() {
        return this.symbolLabel;
    }

    public long getTimestampMillis() {
        return this.timestampMillis;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setFeeTokenName(String feeTokenName) {
        this.feeTokenName = feeTokenName;
    }

    public void setFeeUsdt(BigDecimal feeUsdt) {
        this.feeUsdt = feeUsdt;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setLiquidationType(String liquidationType) {
        this.liquidationType = liquidationType;
    }

    public void setMarginType(String marginType) {
        this.marginType = marginType;
    }

    public void setNominalLeverage(String nominalLeverage) {
        this.nominalLeverage = nominalLeverage;
    }

    public void setPnlUsdt(BigDecimal pnlUsdt) {
        this.pnlUsdt = pnlUsdt;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setQuantityZhang(String quantityZhang) {
        this.quantityZhang = quantityZhang;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setSideRaw(String sideRaw) {
        this.sideRaw = sideRaw;
    }

    public void setSizeUnit(String sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }

    public void setSymbolLabel(String symbolLabel) {
        this.symbolLabel = symbolLabel;
    }

    public void setTimestampMillis(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }
}
