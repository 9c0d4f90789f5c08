package io.bhex.app.kline.bean;

/**
 * One order book row: a bid level and an ask level side by side, each with its amount and the
 * running total up to that level. An empty price marks a blank side.
 */
public class BuySellBean {
    public String buyPrice;
    public float buyAmount;
    public String sellPrice;
    public float sellAmount;
    public float dealBuy;
    public float dealSell;

    public BuySellBean() {
    }

    public BuySellBean(String buyPrice, float buyAmount, String sellPrice, float sellAmount, float dealBuy, float dealSell) {
        this.buyPrice = buyPrice;
        this.buyAmount = buyAmount;
        this.sellPrice = sellPrice;
        this.sellAmount = sellAmount;
        this.dealBuy = dealBuy;
        this.dealSell = dealSell;
    }
}
