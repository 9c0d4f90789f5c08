/*
 * Pairs a display name with a PRICE_TYPE value; the constructor sets both, the setters can change
 * them later, and neither is checked, so either may be null.
 */
package app.zalmevik;

import io.bhex.app.enums.PRICE_TYPE;

public class PriceOption {
    private java.lang.String priceName;
    private PRICE_TYPE priceType;

    public PriceOption(java.lang.String priceName, PRICE_TYPE priceType) {
        this.priceName = priceName;
        this.priceType = priceType;
    }

    public java.lang.String getPriceName() {
        return this.priceName;
    }

    public PRICE_TYPE getPriceType() {
        return this.priceType;
    }

    public void setPriceName(java.lang.String priceName) {
        this.priceName = priceName;
    }

    public void setPriceType(PRICE_TYPE priceType) {
        this.priceType = priceType;
    }
}
