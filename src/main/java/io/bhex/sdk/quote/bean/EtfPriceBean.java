/*
 * Holds an ETF price, leverage, underlying index id and underlying price as text, plus a long flag
 * read through isIsLong; there are getters only, so values arrive only by writing the private
 * fields directly.
 */
package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class EtfPriceBean implements Serializable {
    private String underlyingIndexId;
    private String etfPrice;
    private String leverage;
    private String underlyingPrice;
    private boolean isLong;

    public String getUnderlyingIndexId() {
        return this.underlyingIndexId;
    }

    public String getEtfPrice() {
        return this.etfPrice;
    }

    public String getLeverage() {
        return this.leverage;
    }

    public String getUnderlyingPrice() {
        return this.underlyingPrice;
    }

    public boolean isIsLong() {
        return this.isLong;
    }
}
