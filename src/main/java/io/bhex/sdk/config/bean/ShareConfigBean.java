package io.bhex.sdk.config.bean;

import java.io.Serializable;

public class ShareConfigBean implements Serializable {
    private String contractLossShareTitles;
    private String contractProfitShareTitles;
    private String contractZeroShareTitles;
    private String description;
    private String logoUrl;
    private String openUrl;
    private String title;
    private String watermarkImageUrl;

    public String getContractLossShareTitles() {
        return this.contractLossShareTitles;
    }

    public String getContractProfitShareTitles() {
        return this.contractProfitShareTitles;
    }

    public String getContractZeroShareTitles() {
        return this.contractZeroShareTitles;
    }

    public String getDescription() {
        return this.description;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getOpenUrl() {
        return this.openUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getWatermarkImageUrl() {
        return this.watermarkImageUrl;
    }

    public void setContractLossShareTitles(String contractLossShareTitles) {
        this.contractLossShareTitles = contractLossShareTitles;
    }

    public void setContractProfitShareTitles(String contractProfitShareTitles) {
        this.contractProfitShareTitles = contractProfitShareTitles;
    }

    public void setContractZeroShareTitles(String contractZeroShareTitles) {
        this.contractZeroShareTitles = contractZeroShareTitles;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatermarkImageUrl(String watermarkImageUrl) {
        this.watermarkImageUrl = watermarkImageUrl;
    }
}
