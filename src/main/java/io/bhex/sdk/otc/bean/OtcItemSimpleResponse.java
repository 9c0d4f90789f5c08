/*
 * Returns three strings about one item: curPrice, price and lastQuantity. Nothing here relates
 * curPrice to price, so callers compare them after parsing.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class OtcItemSimpleResponse extends BaseResponse {
    private String curPrice;
    /**
     * Remaining quantity as a string, null if not sent.
     */
    private String lastQuantity;
    private String price;

    public String getCurPrice() {
        return this.curPrice;
    }

    public String getLastQuantity() {
        return this.lastQuantity;
    }

    public String getPrice() {
        return this.price;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public void setLastQuantity(String lastQuantity) {
        this.lastQuantity = lastQuantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
