/*
 * Holds one futures position as shown to a user: account and symbol ids, direction, size, prices,
 * margin figures, profit and loss, and availability. Every accessor is a plain read or write of
 * one field except getDisplayMarginType, which derives a label from marginMode and falls back to
 * marginType. The class implements Serializable but declares no serialVersionUID, so the id is
 * computed from the class shape and changes when fields are added or removed.
 */
package io.bhex.sdk.trade.futures.bean;

import java.io.Serializable;

public class FuturesPositionOrder implements Serializable {

    private String accountId;
    private long zalmeVikProjectId;
    /**
     * Boxed Integer, so an absent mode can be told apart from any number. Only 1 and 2 carry
     * meaning in getDisplayMarginType.
     */
    private Integer marginMode;
    private String marginType;
    private String voucherId;
    /**
     * The field is isTrial but the accessors are isTrial/setTrial, so bean tools see the property
     * trial.
     */
    private boolean isTrial;
    private String exchangeId;
    /**
     * Price, ratio and amount figures in this class are text, and callers parse them before any
     * calculation.
     */
    private String avgPrice;//委托价格（平均）
    private String leverage;//杠杆
    //名义杠杆倍数，仅供展示使用
    private String nominalLeverage;
    private String margin;//保证金
    private String marginRate;//保证金率
    private String liquidationPrice;//预估强平价格
    private String symbolName;
    private String indices;//标记价指数

    //        持仓ID
    private String positionId;
    //多空方向
    private String isLong;
    //        合约总数量
    private String total;
    //仓位开设截止时间
    private long positionDeadline;
    //        持仓价值
    private String positionValues;
    //        未实现盈亏
    private String unrealisedPnl;
    //        已实现盈亏
    private String realisedPnl;
    private String symbolId;
    //        标记价
    private String markPrice;
    private String minMargin;//最小保证金
    //        可用
    private String available;
    /**
     * coinAvailable is held apart from available, and nothing here relates the two.
     */
    private String coinAvailable;
    private String profitRate;
    private String unit;

    public String getAccountId() {
        return accountId;
    }

    public String getAvailable() {
        return available;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public String getCoinAvailable() {
        return coinAvailable;
    }

    /**
     * Primitive long, so an unset id reads as 0.
     */
    public long getZalmeVikProjectId() {
        return zalmeVikProjectId;
    }

    // marginMode 优先：2 全仓，1 逐仓；否则按 marginType 判断
    public String getDisplayMarginType() {
        // The null check must come first, because marginMode == 2 unboxes the Integer, which would
        // throw NullPointerException on null.
        if (marginMode != null) {
            // Any mode other than 1 or 2, such as 0 or 3, skips both branches and falls through to
            // the marginType check below.
            if (marginMode == 2) {
                return "CROSSED";
            } else if (marginMode == 1) {
                return "ISOLATED";
            }
        }
        // The match ignores case, and equalsIgnoreCase returns false for null, so a null or
        // unknown marginType yields ISOLATED. The result is always one of the two upper-case
        // strings. Example: marginMode null with marginType "crossed" gives CROSSED. marginMode 3
        // with marginType null gives ISOLATED. marginMode 1 with marginType CROSSED gives
        // ISOLATED, since the mode wins.
        if ("CROSSED".equalsIgnoreCase(marginType)) {
            return "CROSSED";
        } else {
            return "ISOLATED";
        }
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getIndices() {
        return indices;
    }

    public String getIsLong() {
        return isLong;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getLiquidationPrice() {
        return liquidationPrice;
    }

    public String getMargin() {
        return margin;
    }

    /**
     * May return null, unlike the display label, which always returns one of two strings.
     */
    public Integer getMarginMode() {
        return marginMode;
    }

    public String getMarginRate() {
        return marginRate;
    }

    /**
     * Returns the raw stored text, which may differ in case or be null. Use getDisplayMarginType
     * for the normalised label.
     */
    public String getMarginType() {
        return marginType;
    }

    public String getMarkPrice() {
        return markPrice;
    }

    public String getMinMargin() {
        return minMargin;
    }

    public String getNominalLeverage() {
        return nominalLeverage;
    }

    /**
     * Returns 0 when the deadline was never set, as the field is a primitive long. Nothing in this
     * class fixes its unit.
     */
    public long getPositionDeadline() {
        return positionDeadline;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionValues() {
        return positionValues;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public String getRealisedPnl() {
        return realisedPnl;
    }

    public String getSymbolId() {
        return symbolId;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public String getTotal() {
        return total;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnrealisedPnl() {
        return unrealisedPnl;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public boolean isTrial() {
        return isTrial;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setCoinAvailable(String coinAvailable) {
        this.coinAvailable = coinAvailable;
    }

    public void setZalmeVikProjectId(long zalmeVikProjectId) {
        this.zalmeVikProjectId = zalmeVikProjectId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setIndices(String indices) {
        this.indices = indices;
    }

    public void setIsLong(String isLong) {
        this.isLong = isLong;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setLiquidationPrice(String liquidationPrice) {
        this.liquidationPrice = liquidationPrice;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    /**
     * Setting null lets the display label fall back to marginType again.
     */
    public void setMarginMode(Integer marginMode) {
        this.marginMode = marginMode;
    }

    public void setMarginRate(String marginRate) {
        this.marginRate = marginRate;
    }

    /**
     * Changing marginType alone does not change the display label while marginMode holds 1 or 2.
     */
    public void setMarginType(String marginType) {
        this.marginType = marginType;
    }

    public void setMarkPrice(String markPrice) {
        this.markPrice = markPrice;
    }

    public void setMinMargin(String minMargin) {
        this.minMargin = minMargin;
    }

    public void setNominalLeverage(String nominalLeverage) {
        this.nominalLeverage = nominalLeverage;
    }

    public void setPositionDeadline(long positionDeadline) {
        this.positionDeadline = positionDeadline;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionValues(String positionValues) {
        this.positionValues = positionValues;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public void setRealisedPnl(String realisedPnl) {
        this.realisedPnl = realisedPnl;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTrial(boolean trial) {
        isTrial = trial;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnrealisedPnl(String unrealisedPnl) {
        this.unrealisedPnl = unrealisedPnl;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
}
