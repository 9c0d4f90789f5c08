/*
 * Holds one trade record as private fields with a plain getter and setter for each. Prices,
 * amounts, fees, leverage, profit and the time are all strings, so callers must parse or format
 * them and handle null for any field never set. The only non-string field is the isTrial flag,
 * which defaults to false.
 */
package trade;

public class TradeRecord {
    /**
     * Account, exchange, order and trade ids are kept as strings even when they hold numbers.
     */
    private String accountId;
    /**
     * The base and quote sides each have a token id and a display name, which may differ.
     */
    private String baseTokenId;
    private String baseTokenName;
    private String exchangeId;
    /**
     * executedAmount and quantity are separate fields, and nothing here keeps them consistent.
     */
    private String executedAmount;
    private String fee;
    /**
     * The fee has its own token id and name, apart from the base and quote tokens.
     */
    private String feeTokenId;
    private String feeTokenName;
    /**
     * leverage and nominalLeverage are stored separately, both as text.
     */
    private String leverage;
    private String marginType;
    private String nominalLeverage;
    private String orderId;
    /**
     * Profit or loss as text; a sign, if present, comes from whatever sets it.
     */
    private String pnl;
    private String price;
    private String priceType;
    private String quantity;
    private String quoteTokenId;
    private String quoteTokenName;
    private String side;
    private String symbolId;
    private String symbolName;
    /**
     * The time is stored as given, with no unit or format checked here.
     */
    private String time;
    private String tradeId;
    private String type;
    /**
     * Stays null when never set; nothing in this class derives it from other fields.
     */
    private String liquidationType;

    /**
     * Defaults to false until setTrial is called.
     */
    private boolean isTrial;




    public String getAccountId() {
        return accountId;
    }

    public String getBaseTokenId() {
        return baseTokenId;
    }

    public String getBaseTokenName() {
        return baseTokenName;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getExecutedAmount() {
        return executedAmount;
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

    public String getLeverage() {
        return leverage;
    }

    public String getLiquidationType() {
        return liquidationType;
    }

    public String getMarginType() {
        return marginType;
    }

    public String getNominalLeverage() {
        return nominalLeverage;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPnl() {
        return pnl;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceType() {
        return priceType;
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
     * The getter is named isTrial, not getIsTrial, so under JavaBean naming the boolean property
     * is called trial.
     */
    public boolean isTrial() {
        return isTrial;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBaseTokenId(String baseTokenId) {
        this.baseTokenId = baseTokenId;
    }

    public void setBaseTokenName(String baseTokenName) {
        this.baseTokenName = baseTokenName;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExecutedAmount(String executedAmount) {
        this.executedAmount = executedAmount;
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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPnl(String pnl) {
        this.pnl = pnl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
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

    /**
     * The parameter is named trial, so assigning the field needs no this prefix.
     */
    public void setTrial(boolean trial) {
        isTrial = trial;
    }

    public void setType(String type) {
        this.type = type;
    }
}
