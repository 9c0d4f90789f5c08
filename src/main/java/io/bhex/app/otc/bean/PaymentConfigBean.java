package io.bhex.app.otc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One payment method the broker supports: its type, name, colour and icon, the fiat currencies it
 * serves and the labels of its form fields.
 */
public class PaymentConfigBean implements Serializable {
    private int paymentType;
    private String paymentName;
    private String color;
    private String icon;
    private List<CurrencyInfo> currencies;
    private List<FieldItem> items;

    public int getPaymentType() {
        return this.paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentName() {
        return this.paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getColor() {
        return this.color;
    }

    public String getIcon() {
        return this.icon;
    }

    public List<CurrencyInfo> getCurrencies() {
        return this.currencies;
    }

    public List<FieldItem> getItems() {
        return this.items;
    }

    /** A fiat currency by code, with its icon. */
    public static class CurrencyInfo implements Serializable {
        private String code;
        private String icon;

        public String getCode() {
            return this.code;
        }

        public String getIcon() {
            return this.icon;
        }
    }

    /** A form field of the method: its name (such as "accountNo") and the label to show. */
    public static class FieldItem implements Serializable {
        private String name;
        private String label;

        public String getName() {
            return this.name;
        }

        public String getLabel() {
            return this.label;
        }

        private boolean isView;

        public boolean isView() {
            return this.isView;
        }
    }
}
