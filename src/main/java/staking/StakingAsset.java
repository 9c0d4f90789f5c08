/*
 * A plain data holder for one held earn product. Each private field has a getter and a setter that
 * read or write it directly, with no checks or conversion. Amounts, profits, rates and dates are
 * kept as text, so any parsing or rounding is left to the code that reads them. A text field that
 * was never set stays null, and a number or flag that was never set stays 0 or false.
 */
package staking;

import java.io.Serializable;

/**
 * One held earn product: coinplus balances (type 1) and staking holdings (the type of their group),
 * shown together in the asset list.
 */
public class StakingAsset implements Serializable {
    /**
     * Stays 0 if never set; setType takes any int without checking it against the kinds named
     * above.
     */
    private int type;
    private String id;
    private String orgId;
    private String userId;
    private String accountId;
    private String productId;
    private String productName;
    private String tokenName;
    /**
     * Both amounts are plain text, and nothing here keeps currentAmount at or below totalAmount.
     */
    private String totalAmount;
    private String currentAmount;
    /**
     * Profits are text too, so a negative or empty value passes through unchanged.
     */
    private String lastProfit;
    private String totalProfit;
    /**
     * Rates are stored exactly as given; no percent sign is added or removed and no scaling
     * happens here.
     */
    private String weeklyApr;
    private String referenceApr;
    /**
     * timeLimit and endDate are never parsed as dates here, so a malformed date is only noticed by
     * whoever reads it.
     */
    private String timeLimit;
    private String endDate;
    /**
     * Any int is accepted; no status value is checked or given a meaning in this class.
     */
    private int status;
    /**
     * Both flags default to false, so a holding whose flags were never set reads as allowing
     * neither purchase nor redeem.
     */
    private boolean allowPurchase;
    private boolean allowRedeem;

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTokenName() {
        return this.tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCurrentAmount() {
        return this.currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getLastProfit() {
        return this.lastProfit;
    }

    public void setLastProfit(String lastProfit) {
        this.lastProfit = lastProfit;
    }

    public String getTotalProfit() {
        return this.totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getWeeklyApr() {
        return this.weeklyApr;
    }

    public void setWeeklyApr(String weeklyApr) {
        this.weeklyApr = weeklyApr;
    }

    public String getReferenceApr() {
        return this.referenceApr;
    }

    public void setReferenceApr(String referenceApr) {
        this.referenceApr = referenceApr;
    }

    public String getTimeLimit() {
        return this.timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getAllowPurchase() {
        return this.allowPurchase;
    }

    public void setAllowPurchase(boolean allowPurchase) {
        this.allowPurchase = allowPurchase;
    }

    public boolean getAllowRedeem() {
        return this.allowRedeem;
    }

    public void setAllowRedeem(boolean allowRedeem) {
        this.allowRedeem = allowRedeem;
    }
}
