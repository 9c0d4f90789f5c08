/*
 * Serializable holder for one level entry: identifiers, a flag and limits, stored as plain fields
 * with getters and setters. It does not extend BaseResponse; KycLevelsResponse wraps a list of
 * these. The limit amounts are strings, so no rounding or parsing happens here.
 */
package io.bhex.sdk.account.bean.kyc;

import java.io.Serializable;

public class KycLevelBean implements Serializable {
    private String countryCode;
    private String displayLevel;
    /**
     * Defaults to false when it is not set.
     */
    private boolean faceCompare;
    /**
     * kycLevel is an int and displayLevel a separate string. They are stored independently, and
     * nothing here keeps them consistent.
     */
    private int kycLevel;
    /**
     * Each daily limit is a string paired with its own currency or token string field. Callers
     * convert the amount before doing arithmetic.
     */
    private String otcDailyLimit;
    private String otcLimitCurrency;
    private int verifyStatus;
    /**
     * Stored as a plain string with no checks.
     */
    private String videoAgreement;
    private String withdrawDailyLimit;
    private String withdrawLimitToken;

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getDisplayLevel() {
        return this.displayLevel;
    }

    public boolean isFaceCompare() {
        return this.faceCompare;
    }

    public int getKycLevel() {
        return this.kycLevel;
    }

    public String getOtcDailyLimit() {
        return this.otcDailyLimit;
    }

    public String getOtcLimitCurrency() {
        return this.otcLimitCurrency;
    }

    public int getVerifyStatus() {
        return this.verifyStatus;
    }

    public String getVideoAgreement() {
        return this.videoAgreement;
    }

    public String getWithdrawDailyLimit() {
        return this.withdrawDailyLimit;
    }

    public String getWithdrawLimitToken() {
        return this.withdrawLimitToken;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDisplayLevel(String displayLevel) {
        this.displayLevel = displayLevel;
    }

    public void setFaceCompare(boolean faceCompare) {
        this.faceCompare = faceCompare;
    }

    public void setKycLevel(int kycLevel) {
        this.kycLevel = kycLevel;
    }

    public void setOtcDailyLimit(String otcDailyLimit) {
        this.otcDailyLimit = otcDailyLimit;
    }

    public void setOtcLimitCurrency(String otcLimitCurrency) {
        this.otcLimitCurrency = otcLimitCurrency;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setVideoAgreement(String videoAgreement) {
        this.videoAgreement = videoAgreement;
    }

    public void setWithdrawDailyLimit(String withdrawDailyLimit) {
        this.withdrawDailyLimit = withdrawDailyLimit;
    }

    public void setWithdrawLimitToken(String withdrawLimitToken) {
        this.withdrawLimitToken = withdrawLimitToken;
    }
}
