/*
 * Holds one entry with a boolean m, String p and q, and a long t, each read and written through
 * plain accessors; p and q are kept as text, while m and t read false and 0 when never set.
 */
package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class DealPriceItem implements Serializable {
    private boolean m;
    private String p;
    private String q;
    private long t;

    public boolean isM() {
        return this.m;
    }

    public String getP() {
        return this.p;
    }

    public String getQ() {
        return this.q;
    }

    public long getT() {
        return this.t;
    }

    public void setM(boolean m) {
        this.m = m;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setT(long t) {
        this.t = t;
    }
}
