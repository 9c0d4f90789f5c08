package io.bhex.sdk.trade.bean;

import java.io.Serializable;

public class CoinAddressBean implements Serializable {
    private String qrcode;

    public String getQrcode() {
        return this.qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
