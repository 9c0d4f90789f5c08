/*
 * Holds the futures order-entry settings for one symbol: a symbol id, an order setting block,
 * maker and taker fee rates and a list of risk-limit entries. It extends BaseResponse, so it also
 * carries whatever that base type holds. The nested types are plain holders filled and read
 * through getters and setters with no checks, so any block left unset stays null.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.quote.bean.RiskLimitBean;

import java.io.Serializable;
import java.util.List;

public class FuturesCreateOrderConfig extends BaseResponse {

    private String symbolId;

    private OrderSetting orderSetting;

    private OrderFeeBean orderFee;

    /**
     * Stores the list reference passed to setRiskLimit and returns that same reference; it is null
     * until set.
     */
    private List<RiskLimitBean> riskLimit;

    public static class OrderSetting {
        private String timeInForce;
        /**
         * isConfirm and isPassiveOrder are primitive booleans, so both read as false until a
         * setter runs.
         */
        private boolean isConfirm;
        private boolean isPassiveOrder;

        public boolean isIsPassiveOrder() {
            return isPassiveOrder;
        }

        public void setIsPassiveOrder(boolean isPassiveOrder) {
            this.isPassiveOrder = isPassiveOrder;
        }

        public boolean isIsConfirm() {
            return isConfirm;
        }

        public void setIsConfirm(boolean isConfirm) {
            this.isConfirm = isConfirm;
        }

        public String getTimeInForce() {
            return timeInForce;
        }

        public void setTimeInForce(String timeInForce) {
            this.timeInForce = timeInForce;
        }

    }

    /**
     * Fee rates are kept as strings, so parsing them and handling malformed text is left to the
     * caller.
     */
    public static class OrderFeeBean implements Serializable {
        private String makerFeeRate;
        private String takerFeeRate;

        public String getMakerFeeRate() {
            return makerFeeRate;
        }

        public String getTakerFeeRate() {
            return takerFeeRate;
        }

        public void setMakerFeeRate(String makerFeeRate) {
            this.makerFeeRate = makerFeeRate;
        }

        public void setTakerFeeRate(String takerFeeRate) {
            this.takerFeeRate = takerFeeRate;
        }
    }

    public OrderFeeBean getOrderFee() {
        return orderFee;
    }

    public OrderSetting getOrderSetting() {
        return orderSetting;
    }

    public List<RiskLimitBean> getRiskLimit() {
        return riskLimit;
    }

    public String getSymbolId() {
        return symbolId;
    }

    public void setOrderFee(OrderFeeBean orderFee) {
        this.orderFee = orderFee;
    }

    public void setOrderSetting(OrderSetting orderSetting) {
        this.orderSetting = orderSetting;
    }

    public void setRiskLimit(List<RiskLimitBean> riskLimit) {
        this.riskLimit = riskLimit;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }
}
