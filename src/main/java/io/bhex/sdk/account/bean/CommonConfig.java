package io.bhex.sdk.account.bean;

import java.io.Serializable;
import java.util.Map;

public class CommonConfig implements Serializable {
    private Map<String, Integer> leverageBySymbol;
    private String orderFormLayout;

    public Map<String, Integer> getLeverageBySymbol() {
        return this.leverageBySymbol;
    }

    public String getOrderFormLayout() {
        return this.orderFormLayout;
    }

    public void setLeverageBySymbol(Map<String, Integer> leverageBySymbol) {
        this.leverageBySymbol = leverageBySymbol;
    }

    public void setOrderFormLayout(String orderFormLayout) {
        this.orderFormLayout = orderFormLayout;
    }
}
