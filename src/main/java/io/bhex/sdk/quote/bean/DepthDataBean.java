/*
 * Holds one depth entry: a and b are lists of String lists, s is text, and the public f, id and o
 * have no accessors. No inner list is checked for length, so callers must check each one before
 * indexing it.
 */
package io.bhex.sdk.quote.bean;

import java.io.Serializable;
import java.util.List;

public class DepthDataBean implements Serializable {
    private List<List<String>> a;
    private List<List<String>> b;
    private String s;
    public boolean f;
    public String id;
    public String o;

    public List<List<String>> getA() {
        return this.a;
    }

    public List<List<String>> getB() {
        return this.b;
    }

    public String getS() {
        return this.s;
    }

    public void setA(List<List<String>> a) {
        this.a = a;
    }

    public void setB(List<List<String>> b) {
        this.b = b;
    }

    public void setS(String s) {
        this.s = s;
    }
}
