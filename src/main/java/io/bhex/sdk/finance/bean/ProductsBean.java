/*
 * Describes one finance product as a serializable bean filled field by field through plain
 * setters. Dates, lot counts, amounts and the reference APR all arrive as strings, so any
 * comparison or arithmetic needs the caller to parse them first. Only status and type are ints,
 * and they read 0 when never set. No accessor checks or converts anything, and nothing ties the
 * fields together, so a bean can hold a sold count above its upper limit, or an end date before a
 * start date, if the server sends it.
 */
package io.bhex.sdk.finance.bean;

import java.io.Serializable;

public class ProductsBean implements Serializable {
    /**
     * Interest start, subscribe start and end, and product end dates are independent strings; no
     * ordering between them is enforced here.
     */
    private String interestStartDate;
    /**
     * The per-lot amount and the lot counts are separate strings; nothing here multiplies them, so
     * any total must be computed by the caller.
     */
    private String perLotAmount;
    private String perUsrLowLots;
    /**
     * The per-user low and up lot counts form a range only by convention; neither setter checks
     * that low stays at or below up.
     */
    private String perUsrUpLots;
    private String productDetails;
    private String productEndDate;
    private String productId;
    private String productName;
    /**
     * Stored exactly as received; nothing here checks that it is a well-formed URL.
     */
    private String protocolUrl;
    private String referenceApr;
    private String remainTimeContent;
    private String soldLots;
    /**
     * An int with no named values in this class, and 0 is also what it reads when the server omits
     * it.
     */
    private int status;
    private String subscribeEndDate;
    private String subscribeStartDate;
    private String timeLimit;
    private String tokenId;
    private String tokenName;
    /**
     * Like status, an int with no named values here that reads 0 when unset.
     */
    private int type;
    /**
     * Upper lot limit, sold lots and the user's subscribed lots are all strings; no check keeps
     * sold lots at or below this limit.
     */
    private String upLimitLots;
    private String usrSubscribeLots;

    public String getInterestStartDate() {
        return this.interestStartDate;
    }

    public String getPerLotAmount() {
        return this.perLotAmount;
    }

    public String getPerUsrLowLots() {
        return this.perUsrLowLots;
    }

    public String getPerUsrUpLots() {
        return this.perUsrUpLots;
    }

    public String getProductDetails() {
        return this.productDetails;
    }

    public String getProductEndDate() {
        return this.productEndDate;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProtocolUrl() {
        return this.protocolUrl;
    }

    public String getReferenceApr() {
        return this.referenceApr;
    }

    public String getRemainTimeContent() {
        return this.remainTimeContent;
    }

    public String getSoldLots() {
        return this.soldLots;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSubscribeEndDate() {
        return this.subscribeEndDate;
    }

    public String getSubscribeStartDate() {
        return this.subscribeStartDate;
    }

    public String getTimeLimit() {
        return this.timeLimit;
    }

    public String getTokenId() {
        return this.tokenId;
    }

    public String getTokenName() {
        return this.tokenName;
    }

    public int getType() {
        return this.type;
    }

    public String getUpLimitLots() {
        return this.upLimitLots;
    }

    public String getUsrSubscribeLots() {
        return this.usrSubscribeLots;
    }

    public void setInterestStartDate(String interestStartDate) {
        this.interestStartDate = interestStartDate;
    }

    public void setPerLotAmount(String perLotAmount) {
        this.perLotAmount = perLotAmount;
    }

    public void setPerUsrLowLots(String perUsrLowLots) {
        this.perUsrLowLots = perUsrLowLots;
    }

    public void setPerUsrUpLots(String perUsrUpLots) {
        this.perUsrUpLots = perUsrUpLots;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    public void setProductEndDate(String productEndDate) {
        this.productEndDate = productEndDate;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setReferenceApr(String referenceApr) {
        this.referenceApr = referenceApr;
    }

    public void setRemainTimeContent(String remainTimeContent) {
        this.remainTimeContent = remainTimeContent;
    }

    public void setSoldLots(String soldLots) {
        this.soldLots = soldLots;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribeEndDate(String subscribeEndDate) {
        this.subscribeEndDate = subscribeEndDate;
    }

    public void setSubscribeStartDate(String subscribeStartDate) {
        this.subscribeStartDate = subscribeStartDate;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpLimitLots(String upLimitLots) {
        this.upLimitLots = upLimitLots;
    }

    public void setUsrSubscribeLots(String usrSubscribeLots) {
        this.usrSubscribeLots = usrSubscribeLots;
    }
}
