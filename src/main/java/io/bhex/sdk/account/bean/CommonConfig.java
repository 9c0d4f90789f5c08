package io.bhex.sdk.account.bean;

import java.io.Serializable;
import java.util.List;

public class CommonConfig implements Serializable {
    private List leverageBySymbol;
    private String orderFormLayout;

    public List getLeverageBySymbol() {
        return this.leverageBySymbol;
    }

    public String getOrderFormLayout() {
        return this.orderFormLayout;
    }

    public void setLeverageBySymbol(List leverageBySymbol) {
        this.leverageBySymbol = leverageBySymbol;
    }

    public void setOrderFormLayout(String orderFormLayout) {
        this.orderFormLayout = orderFormLayout;
    }
}
