/*
 * Carries the withdrawal settings for one token: fees, miner-fee bounds, quantity and quota
 * limits, KYC thresholds and a list of risk-held balances, almost all as strings passed through
 * unparsed. Every accessor is a plain getter or setter except isAllowWithdraw, which reads the
 * current user from the UserManager singleton and lets a present whiteConfig decide the result. As
 * a result, the stored allowWithdraw flag and the value callers read can differ. The class and
 * RiskBalanceBean implement Serializable, so Java serialization accepts them as long as the stored
 * list does too.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import app.support.UserManager;

public class FeeBeanResponse extends BaseResponse
        implements Serializable {
    /**
     * The raw value from the setter; isAllowWithdraw returns it only when there is no user info or
     * the user has no whiteConfig.
     */
    private boolean allowWithdraw;
    /**
     * Amount fields such as available, dayQuota and usedQuota are strings, so no arithmetic or
     * comparison happens here; for example, usedQuota above dayQuota is stored without complaint.
     */
    private String available;
    /**
     * The fee fields (fee, brokerFee, convertFee, internalWithdrawFee, platformFee) are set
     * independently, and no total is computed from them in this class.
     */
    private String brokerFee;
    private String convertFee;
    private String convertRate;
    private String dayQuota;
    private String fee;
    private String feeTokenId;
    private String feeTokenName;
    /**
     * internalWithdrawHasFee is a separate flag, so it can be false while internalWithdrawFee
     * still holds a non-zero string.
     */
    private String internalWithdrawFee;
    private boolean internalWithdrawHasFee;
    private boolean isEOS;
    /**
     * maxMinerFee, minMinerFee and suggestMinerFee are not checked against each other, so a
     * suggested fee outside the min–max range is kept as given.
     */
    private String maxMinerFee;
    private String maxSingleWithdrawAmount;
    private String maxSingleWithdrawQuantity;
    private String minMinerFee;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int minPrecision;
    private String minQuantity;
    private String minerFeeTokenId;
    private String minerFeeTokenName;
    private boolean needAddressTag;
    /**
     * needConvert is independent of convertRate and convertFee; the flag can be true while the
     * rate is null.
     */
    private boolean needConvert;
    /**
     * needKycCheck is stored apart from the KYC quantities; nothing here compares an amount with
     * needKycQuantity or needKycQuotaQuantity to set it.
     */
    private boolean needKycCheck;
    private String needKycQuantity;
    /**
     * A BigDecimal, unlike the neighbouring string amounts, so callers get a numeric value but
     * must handle null when it was never set; needKycQuantity is a separate string.
     */
    private BigDecimal needKycQuotaQuantity;
    private String needKycQuotaUnit;
    private String otherFeePercent;
    private String platformFee;
    /**
     * Text stored as given; it is not tied to allowWithdraw, so it can be set while withdrawal is
     * allowed.
     */
    private String refuseReason;
    /**
     * Declared as List, so Java serialization of this object works only if the stored list
     * implementation is Serializable; RiskBalanceBean itself is.
     */
    private List<RiskBalanceBean> riskBalance;
    private String riskBalanceBtcValue;
    private String suggestMinerFee;
    private String tokenType;
    private String usedQuota;

    public String getAvailable() {
        return this.available;
    }

    public String getBrokerFee() {
        return this.brokerFee;
    }

    public String getConvertFee() {
        return this.convertFee;
    }

    public String getConvertRate() {
        return this.convertRate;
    }

    public String getDayQuota() {
        return this.dayQuota;
    }

    public String getFee() {
        return this.fee;
    }

    public String getFeeTokenId() {
        return this.feeTokenId;
    }

    public String getFeeTokenName() {
        return this.feeTokenName;
    }

    public String getInternalWithdrawFee() {
        return this.internalWithdrawFee;
    }

    public String getMaxMinerFee() {
        return this.maxMinerFee;
    }

    public String getMaxSingleWithdrawAmount() {
        return this.maxSingleWithdrawAmount;
    }

    public String getMaxSingleWithdrawQuantity() {
        return this.maxSingleWithdrawQuantity;
    }

    public String getMinMinerFee() {
        return this.minMinerFee;
    }

    public int getMinPrecision() {
        return this.minPrecision;
    }

    public String getMinQuantity() {
        return this.minQuantity;
    }

    public String getMinerFeeTokenId() {
        return this.minerFeeTokenId;
    }

    public String getMinerFeeTokenName() {
        return this.minerFeeTokenName;
    }

    public String getNeedKycQuantity() {
        return this.needKycQuantity;
    }

    public BigDecimal getNeedKycQuotaQuantity() {
        return this.needKycQuotaQuantity;
    }

    public String getNeedKycQuotaUnit() {
        return this.needKycQuotaUnit;
    }

    public String getOtherFeePercent() {
        return this.otherFeePercent;
    }

    public String getPlatformFee() {
        return this.platformFee;
    }

    public String getRefuseReason() {
        return this.refuseReason;
    }

    public List<RiskBalanceBean> getRiskBalance() {
        return this.riskBalance;
    }

    public String getRiskBalanceBtcValue() {
        return this.riskBalanceBtcValue;
    }

    public String getSuggestMinerFee() {
        return this.suggestMinerFee;
    }

    public String getTokenType() {
        return this.tokenType;
    }

    public String getUsedQuota() {
        return this.usedQuota;
    }

    // The user's white-list config, when present, overrides the server's flag.
    public boolean isAllowWithdraw() {
        // Both conditions must hold. With no user info or a null whiteConfig, the method falls
        // through to the stored flag. With whiteConfig present, canWithdraw false returns false
        // even after setAllowWithdraw(true), and canWithdraw true returns true even after
        // setAllowWithdraw(false).
        if ((UserManager.getInstance().getUserInfo() != null) && (UserManager.getInstance().getUserInfo().whiteConfig != null)) {
            return UserManager.getInstance().getUserInfo().whiteConfig.canWithdraw;
        }
        // Reached when no user is loaded or the user has no white-list config; a fresh instance
        // returns false here.
        return this.allowWithdraw;
    }

    public boolean isInternalWithdrawHasFee() {
        return this.internalWithdrawHasFee;
    }

    /**
     * The accessors for isEOS are isIsEOS/setIsEOS, which keep the full field name after the
     * accessor prefix.
     */
    public boolean isIsEOS() {
        return this.isEOS;
    }

    public boolean isNeedAddressTag() {
        return this.needAddressTag;
    }

    public boolean isNeedConvert() {
        return this.needConvert;
    }

    public boolean isNeedKycCheck() {
        return this.needKycCheck;
    }

    /**
     * Changes what isAllowWithdraw returns only when the current user has no whiteConfig.
     */
    public void setAllowWithdraw(boolean allowWithdraw) {
        this.allowWithdraw = allowWithdraw;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setBrokerFee(String brokerFee) {
        this.brokerFee = brokerFee;
    }

    public void setConvertFee(String convertFee) {
        this.convertFee = convertFee;
    }

    public void setConvertRate(String convertRate) {
        this.convertRate = convertRate;
    }

    public void setDayQuota(String dayQuota) {
        this.dayQuota = dayQuota;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeTokenId(String feeTokenId) {
        this.feeTokenId = feeTokenId;
    }

    public void setFeeTokenName(String feeTokenName) {
        this.feeTokenName = feeTokenName;
    }

    public void setInternalWithdrawFee(String internalWithdrawFee) {
        this.internalWithdrawFee = internalWithdrawFee;
    }

    public void setInternalWithdrawHasFee(boolean internalWithdrawHasFee) {
        this.internalWithdrawHasFee = internalWithdrawHasFee;
    }

    public void setIsEOS(boolean isEOS) {
        this.isEOS = isEOS;
    }

    public void setMaxMinerFee(String maxMinerFee) {
        this.maxMinerFee = maxMinerFee;
    }

    public void setMaxSingleWithdrawAmount(String maxSingleWithdrawAmount) {
        this.maxSingleWithdrawAmount = maxSingleWithdrawAmount;
    }

    public void setMaxSingleWithdrawQuantity(String maxSingleWithdrawQuantity) {
        this.maxSingleWithdrawQuantity = maxSingleWithdrawQuantity;
    }

    public void setMinMinerFee(String minMinerFee) {
        this.minMinerFee = minMinerFee;
    }

    public void setMinPrecision(int minPrecision) {
        this.minPrecision = minPrecision;
    }

    public void setMinQuantity(String minQuantity) {
        this.minQuantity = minQuantity;
    }

    public void setMinerFeeTokenId(String minerFeeTokenId) {
        this.minerFeeTokenId = minerFeeTokenId;
    }

    public void setMinerFeeTokenName(String minerFeeTokenName) {
        this.minerFeeTokenName = minerFeeTokenName;
    }

    public void setNeedAddressTag(boolean needAddressTag) {
        this.needAddressTag = needAddressTag;
    }

    public void setNeedConvert(boolean needConvert) {
        this.needConvert = needConvert;
    }

    public void setNeedKycCheck(boolean needKycCheck) {
        this.needKycCheck = needKycCheck;
    }

    public void setNeedKycQuantity(String needKycQuantity) {
        this.needKycQuantity = needKycQuantity;
    }

    public void setNeedKycQuotaQuantity(BigDecimal needKycQuotaQuantity) {
        this.needKycQuotaQuantity = needKycQuotaQuantity;
    }

    public void setNeedKycQuotaUnit(String needKycQuotaUnit) {
        this.needKycQuotaUnit = needKycQuotaUnit;
    }

    public void setOtherFeePercent(String otherFeePercent) {
        this.otherFeePercent = otherFeePercent;
    }

    public void setPlatformFee(String platformFee) {
        this.platformFee = platformFee;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setRiskBalance(List<RiskBalanceBean> riskBalance) {
        this.riskBalance = riskBalance;
    }

    public void setRiskBalanceBtcValue(String riskBalanceBtcValue) {
        this.riskBalanceBtcValue = riskBalanceBtcValue;
    }

    public void setSuggestMinerFee(String suggestMinerFee) {
        this.suggestMinerFee = suggestMinerFee;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setUsedQuota(String usedQuota) {
        this.usedQuota = usedQuota;
    }

    /**
     * One risk-held balance entry. Every field, including createdAt and both amounts, is a string
     * stored as given, so amount and btcAmount are not converted into each other here.
     */
    public static class RiskBalanceBean
            implements Serializable {
        private String amount;
        private String btcAmount;
        private String createdAt;
        private String reason;
        private String reasonCode;
        private String tokenId;
        private String tokenName;

        public String getAmount() {
            return this.amount;
        }

        public String getBtcAmount() {
            return this.btcAmount;
        }

        public String getCreatedAt() {
            return this.createdAt;
        }

        public String getReason() {
            return this.reason;
        }

        public String getReasonCode() {
            return this.reasonCode;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public String getTokenName() {
            return this.tokenName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBtcAmount(String btcAmount) {
            this.btcAmount = btcAmount;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setReasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }
    }
}
