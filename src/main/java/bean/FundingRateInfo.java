/*
 * Getter and setter holder for a token's funding data: server time, last and next settle times,
 * the settlement period in hours, and a settle rate and a funding rate. Every value is kept as a
 * String, so any parsing of times, hours or rates falls to the caller. No setter validates or
 * converts its input, and a null is stored as given.
 */
package bean;

public class FundingRateInfo {
    private String curServerTime;
    private String lastSettleTime;
    private String nextSettleTime;
    private String fundingSettlePeriodHours;
    /**
     * Two rates are held side by side; nothing in this class relates settleRate to fundingRate.
     */
    private String settleRate;
    private String fundingRate;
    private String tokenId;


    public String getCurServerTime() {
        return curServerTime;
    }

    public String getFundingRate() {
        return fundingRate;
    }

    public String getFundingSettlePeriodHours() {
        return fundingSettlePeriodHours;
    }

    public String getLastSettleTime() {
        return lastSettleTime;
    }

    public String getNextSettleTime() {
        return nextSettleTime;
    }

    public String getSettleRate() {
        return settleRate;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setCurServerTime(String curServerTime) {
        this.curServerTime = curServerTime;
    }

    public void setFundingRate(String fundingRate) {
        this.fundingRate = fundingRate;
    }

    public void setFundingSettlePeriodHours(String fundingSettlePeriodHours) {
        this.fundingSettlePeriodHours = fundingSettlePeriodHours;
    }

    public void setLastSettleTime(String lastSettleTime) {
        this.lastSettleTime = lastSettleTime;
    }

    public void setNextSettleTime(String nextSettleTime) {
        this.nextSettleTime = nextSettleTime;
    }

    public void setSettleRate(String settleRate) {
        this.settleRate = settleRate;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
