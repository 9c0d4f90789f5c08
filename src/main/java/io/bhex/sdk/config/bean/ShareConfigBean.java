/*
 * Serializable holder of share settings: three lists of title texts named for contract loss,
 * profit and zero, plus a title, a description and three fields named as URLs. Fields are only
 * stored and returned.
 */
package io.bhex.sdk.config.bean;

import java.io.Serializable;
import java.util.List;

public class ShareConfigBean implements Serializable {
    /**
     * Each list is kept by reference: setters store the caller's list and getters return it, so a
     * change to it on either side shows through; any of them is null until set.
     */
    private List<String> contractLossShareTitles;
    private List<String> contractProfitShareTitles;
    private List<String> contractZeroShareTitles;
    /**
     * Text fields stay null when not set; the fields named as URLs are plain strings and are not
     * parsed or checked here.
     */
    private String description;
    private String logoUrl;
    private String openUrl;
    private String title;
    private String watermarkImageUrl;

    public List<String> getContractLossShareTitles() {
        return this.contractLossShareTitles;
    }

    public List<String> getContractProfitShareTitles() {
        return this.contractProfitShareTitles;
    }

    public List<String> getContractZeroShareTitles() {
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

    public void setContractLossShareTitles(List<String> contractLossShareTitles) {
        this.contractLossShareTitles = contractLossShareTitles;
    }

    public void setContractProfitShareTitles(List<String> contractProfitShareTitles) {
        this.contractProfitShareTitles = contractProfitShareTitles;
    }

    public void setContractZeroShareTitles(List<String> contractZeroShareTitles) {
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
