/*
 * Holds one record of eight String fields, c, h, l, m, o, qv, s and v. Each setter stores its
 * value unchanged and each getter returns it unchanged, with no parsing, trimming or checking.
 * Every field is null until it is set, and any number stays as text, so a caller must parse it and
 * handle null itself.
 */
package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class TickerBean implements Serializable {
    private String c;
    private String h;
    private String l;
    private String m;
    private String o;
    private String qv;
    private String s;
    private String v;

    public String getC() {
        return this.c;
    }

    public String getH() {
        return this.h;
    }

    public String getL() {
        return this.l;
    }

    public String getM() {
        return this.m;
    }

    public String getO() {
        return this.o;
    }

    public String getQv() {
        return this.qv;
    }

    public String getS() {
        return this.s;
    }

    public String getV() {
        return this.v;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setQv(String qv) {
        this.qv = qv;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setV(String v) {
        this.v = v;
    }
}
