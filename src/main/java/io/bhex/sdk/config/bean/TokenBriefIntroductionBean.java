package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class TokenBriefIntroductionBean extends BaseResponse {
    private String currentTurnover;
    private String description;
    private String exploreUrl;
    private String maxQuantitySupplied;
    private String officialWebsiteUrl;
    private String publishTime;
    private String tokenName;
    private String whitePaperUrl;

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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }
}
