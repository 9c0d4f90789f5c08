/*
 * Holds two maker trade fee rates, one for buying and one for selling, each kept as String text
 * that callers parse; both are null until set.
 */
package io.bhex.sdk.otc.bean;

import java.io.Serializable;

public class TradeFeeRateBean implements Serializable {

    private String makerBuyTradeFee;

    public void setMakerBuyTradeFee(String makerBuyTradeFee) {
        this.makerBuyTradeFee = makerBuyTradeFee;
    }

    public String getMakerBuyTradeFee() {
        return this.makerBuyTradeFee;
    }

    private String makerSellTradeFee;

    public void setMakerSellTradeFee(String makerSellTradeFee) {
        this.makerSellTradeFee = makerSellTradeFee;
    }

    public String getMakerSellTradeFee() {
        return this.makerSellTradeFee;
    }
}
