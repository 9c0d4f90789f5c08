/*
 * Serializable set of feature switches, one primitive boolean per feature, so a flag never set
 * reads false. Flags are read through is-prefixed getters and written through setters, with no
 * logic tying one flag to another.
 */
package io.bhex.sdk.config.bean;

import java.io.Serializable;

public class FunctionsBean implements Serializable {
    private boolean coupon;
    private boolean exchange;

    /**
     * Declared ahead of its field; Java resolves fields by name anywhere in the class, so the
     * order has no effect.
     */
    public boolean isExplore() {
        return explore;
    }

    private boolean explore;
    private boolean futures;
    private boolean guild;
    private boolean invite;
    private boolean option;
    private boolean otc ;
    private boolean pointcard;
    private boolean userLevel;
    /**
     * margin and red_packet each have a getter and a setter and, like the other flags, read false
     * until set.
     */
    private boolean margin;
    /**
     * The underscore carries into the accessor names isRed_packet and setRed_packet, and Java
     * serialization of this class stores the field under the name red_packet.
     */
    private boolean red_packet;

    public boolean isMargin() {
        return margin;
    }

    public boolean isRed_packet() {
        return red_packet;
    }

    public void setMargin(boolean margin) {
        this.margin = margin;
    }

    public void setRed_packet(boolean red_packet) {
        this.red_packet = red_packet;
    }

    private boolean bonus;

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }

    public boolean isBonus() {
        return false;
    }

    public boolean isCoupon() {
        return coupon;
    }

    public boolean isExchange() {
        return exchange;
    }

    public boolean isFutures() {
        return futures;
    }

    public boolean isGuild() {
        return guild;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean isOption() {
        return option;
    }

    public boolean isOtc() {
        return otc;
    }

    public boolean isPointcard() {
        return pointcard;
    }

    public boolean isUserLevel() {
        return userLevel;
    }

    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
    }

    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }

    public void setExplore(boolean explore) {
        this.explore = explore;
    }

    public void setFutures(boolean futures) {
        this.futures = futures;
    }

    public void setGuild(boolean guild) {
        this.guild = guild;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public void setOtc(boolean otc) {
        this.otc = otc;
    }

    public void setPointcard(boolean pointcard) {
        this.pointcard = pointcard;
    }

    public void setUserLevel(boolean userLevel) {
        this.userLevel = userLevel;
    }
}
