/*
 * Serializable settings holder with a display unit string, a string-to-Integer map and a layout
 * string. It does not extend BaseResponse, so it has no code or msg.
 */
package io.bhex.sdk.account.bean;

import java.io.Serializable;
import java.util.Map;

public class CommonConfig implements Serializable {
    private String contractDisplayUnit;
    private Map<String, Integer> leverageBySymbol;
    private String orderFormLayout;

    public String getContractDisplayUnit() {
        return this.contractDisplayUnit;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this object. It is null
     * until set.
     */
    public Map<String, Integer> getLeverageBySymbol() {
        return this.leverageBySymbol;
    }

    public String getOrderFormLayout() {
        return this.orderFormLayout;
    }

    public void setContractDisplayUnit(String contractDisplayUnit) {
        this.contractDisplayUnit = contractDisplayUnit;
    }

    public void setLeverageBySymbol(Map<String, Integer> leverageBySymbol) {
        this.leverageBySymbol = leverageBySymbol;
    }

    public void setOrderFormLayout(String orderFormLayout) {
        this.orderFormLayout = orderFormLayout;
    }
}
