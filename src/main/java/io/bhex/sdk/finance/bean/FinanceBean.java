/*
 * Holds one finance product row as a plain serializable bean. Every field is set and read through
 * its own accessor with no checks. All limits, amounts, rates and times stay strings, so callers
 * must parse them before any arithmetic or comparison. Only status is an int, and it reads 0 when
 * never set.
 */
package io.bhex.sdk.finance.bean;

import java.io.Serializable;

/**
 * Serializable, so every field must stay a serializable type; all of them are String or int.
 */
public class FinanceBean implements Serializable {
    private String dailyLastLimit;
    private String id;
    private String productName;
    /**
     * Kept as the raw string; the setter just below stores whatever it gets, null included.
     */
    private String redeemMinAmount;

    public void setRedeemMinAmount(String redeemMinAmount) {
        this.redeemMinAmount = redeemMinAmount;
    }
    private String sevenYearRate;
    private String startTime;
    /**
     * Reads 0 when the server sends no status, so an unset status cannot be told apart from a sent
     * 0.
     */
    private int status;
    private String token;
    private String tradeMinAmount;
    /**
     * A string, not an int, so it must be parsed before it can serve as a count of decimal places.
     */
    private String tradeScale;
    private String userLimit;

    public String getDailyLastLimit() {
        return this.dailyLastLimit;
    }

    public String getId() {
        return this.id;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getRedeemMinAmount() {
        return this.redeemMinAmount;
    }

    public String getSevenYearRate() {
        return this.sevenYearRate;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public String getToken() {
        return this.token;
    }

    public String getTradeMinAmount() {
        return this.tradeMinAmount;
    }

    public String getTradeScale() {
        return this.tradeScale;
    }

    public String getUserLimit() {
        return this.userLimit;
    }

    public void setDailyLastLimit(String dailyLastLimit) {
        this.dailyLastLimit = dailyLastLimit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSevenYearRate(String sevenYearRate) {
        this.sevenYearRate = sevenYearRate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTradeMinAmount(String tradeMinAmount) {
        this.tradeMinAmount = tradeMinAmount;
    }

    public void setTradeScale(String tradeScale) {
        this.tradeScale = tradeScale;
    }

    public void setUserLimit(String userLimit) {
        this.userLimit = userLimit;
    }
}
