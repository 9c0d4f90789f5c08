/*
 * Server response with one token's brief: its name, description, publish time, supply and turnover
 * figures and three links, all kept as strings on top of the base response fields.
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class TokenBriefIntroductionBean extends BaseResponse {
    /**
     * The turnover and supply figures are text, not numbers, so they keep whatever digits and
     * format the server sent; a caller that computes with them must parse them itself.
     */
    private String currentTurnover;
    private String description;
    private String exploreUrl;
    private String maxQuantitySupplied;
    private String officialWebsiteUrl;
    /**
     * Publish time is text as well; no date parsing happens here.
     */
    private String publishTime;
    private String tokenName;
    private String whitePaperUrl;

    /**
     * Each getter returns null for a field that was not set.
     */
    public String getCurrentTurnover() {
        return this.currentTurnover;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExploreUrl() {
        return this.exploreUrl;
    }

    public String getMaxQuantitySupplied() {
        return this.maxQuantitySupplied;
    }

    public String getOfficialWebsiteUrl() {
        return this.officialWebsiteUrl;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public String getTokenName() {
        return this.tokenName;
    }

    public String getWhitePaperUrl() {
        return this.whitePaperUrl;
    }

    public void setCurrentTurnover(String currentTurnover) {
        this.currentTurnover = currentTurnover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExploreUrl(String exploreUrl) {
        this.exploreUrl = exploreUrl;
    }

    public void setMaxQuantitySupplied(String maxQuantitySupplied) {
        this.maxQuantitySupplied = maxQuantitySupplied;
    }

    public void setOfficialWebsiteUrl(String officialWebsiteUrl) {
        this.officialWebsiteUrl = officialWebsiteUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public void setWhitePaperUrl(String whitePaperUrl) {
        this.whitePaperUrl = whitePaperUrl;
    }
}
