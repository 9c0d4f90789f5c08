/*
 * Holds three Strings, qrcode, address and addressExt, each stored and returned unchanged. It is
 * Serializable and, unlike the response types, does not extend BaseResponse. Every field is null
 * until set.
 */
package io.bhex.sdk.trade.bean;

import java.io.Serializable;

public class CoinAddressBean implements Serializable {
    private String qrcode;
    private String address;
    private String addressExt;

    public String getAddress() {
        return this.address;
    }

    public String getAddressExt() {
        return this.addressExt;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressExt(String addressExt) {
        this.addressExt = addressExt;
    }

    public String getQrcode() {
        return this.qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
