package io.bhex.sdk.otc.bean;

import java.io.Serializable;

public class TradeFeeRateBean implements Serializable {

    private String makerBuyTradeFee;

    public String getMakerBuyTradeFee() {
        return this.makerBuyTradeFee;
    }

    private String makerSellTradeFee;

    public String getMakerSellTradeFee() {
        return this.makerSellTradeFee;
    }
}
