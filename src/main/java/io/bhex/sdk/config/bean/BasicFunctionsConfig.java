/*
 * Serializable set of six on/off flags, each read with an is-getter and written with a setter;
 * nothing here computes or checks them.
 */
package io.bhex.sdk.config.bean;

import java.io.Serializable;

public class BasicFunctionsConfig implements Serializable {
    /**
     * Every flag is a primitive boolean, so one that is never set reads as false rather than null.
     */
    private boolean exchange;
    private boolean future;
    private boolean invite;
    private boolean margin;
    private boolean option;
    private boolean otc;

    public boolean isExchange() {
        return this.exchange;
    }

    public boolean isFuture() {
        return this.future;
    }

    public boolean isInvite() {
        return this.invite;
    }

    public boolean isMargin() {
        return this.margin;
    }

    public boolean isOption() {
        return this.option;
    }

    public boolean isOtc() {
        return this.otc;
    }

    /**
     * Setters only store the value; no flag depends on another, so any mix of true and false is
     * accepted.
     */
    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }

    public void setFuture(boolean future) {
        this.future = future;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public void setMargin(boolean margin) {
        this.margin = margin;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public void setOtc(boolean otc) {
        this.otc = otc;
    }
}
