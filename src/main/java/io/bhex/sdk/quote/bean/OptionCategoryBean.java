/*
 * Groups option pairs under a category id and name, each field set and read through a plain getter
 * and setter.
 */
package io.bhex.sdk.quote.bean;

import java.io.Serializable;
import java.util.List;

public class OptionCategoryBean implements Serializable {
    /**
     * A raw List, so elements come out as Object and callers must cast each one; the compiler
     * cannot check what is stored.
     */
    private List coinPairList;
    private String id;
    private String name;

    public List getCoinPairList() {
        return this.coinPairList;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setCoinPairList(List coinPairList) {
        this.coinPairList = coinPairList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
