/*
 * User profile: private fields behind getters and setters, plus public fields that are read and
 * written directly. The nested LabelBean and WhiteConfig are Serializable holders for the label
 * list and the whiteConfig object. CustomLabel declares nothing, and no field here uses it.
 * bindPassword is the odd one out: it has a getter but no setter.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class UserInfoBean extends BaseResponse {
    private boolean bindGA;
    private boolean bindTradePwd;
    /**
     * Kept as a raw string, not as a CommonConfig object, so any structure inside it is left for
     * callers to parse.
     */
    private String commonConfig;
    /**
     * Entries are LabelBean, not CustomLabel. The list is null unless set.
     */
    private List<UserInfoBean.LabelBean> customLabelList;
    private String email;
    /**
     * An int, not a boolean; its getter returns the raw number unchanged.
     */
    private int isAgent;
    private List<String> levelNames;
    private String mobile;
    /**
     * Boolean flags that are never set read false.
     */
    private boolean openMargin;
    private boolean questionnaireCompleted;
    /**
     * Kept as an unparsed string.
     */
    private String registerDate;
    private int registerType;
    private String userId;
    private int userType;
    /**
     * A raw int with no constants defined for its values here; an unset value reads 0.
     */
    private int verifyStatus;
    /**
     * openFuture, openOption and whiteConfig are public and have no accessors, so they are read
     * and written directly.
     */
    public boolean openFuture;
    // The user's default (main) account, sent as account_id by the order and asset requests.
    public String defaultAccountId;
    public boolean openOption;
    /**
     * null until it is set, so check it before reading canWithdraw.
     */
    public UserInfoBean.WhiteConfig whiteConfig;

    public boolean isBindGA() {
        return this.bindGA;
    }

    public boolean isBindTradePwd() {
        return this.bindTradePwd;
    }

    public String getCommonConfig() {
        return this.commonConfig;
    }

    public List<UserInfoBean.LabelBean> getCustomLabelList() {
        return this.customLabelList;
    }

    public String getEmail() {
        return this.email;
    }

    public int getIsAgent() {
        return this.isAgent;
    }

    public List<String> getLevelNames() {
        return this.levelNames;
    }

    public String getMobile() {
        return this.mobile;
    }

    public boolean isOpenMargin() {
        return this.openMargin;
    }

    public boolean isQuestionnaireCompleted() {
        return this.questionnaireCompleted;
    }

    public String getRegisterDate() {
        return this.registerDate;
    }

    public int getRegisterType() {
        return this.registerType;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getUserType() {
        return this.userType;
    }

    public int getVerifyStatus() {
        return this.verifyStatus;
    }

    public void setBindGA(boolean bindGA) {
        this.bindGA = bindGA;
    }

    public void setBindTradePwd(boolean bindTradePwd) {
        this.bindTradePwd = bindTradePwd;
    }

    public void setCommonConfig(String commonConfig) {
        this.commonConfig = commonConfig;
    }

    public void setCustomLabelList(List<UserInfoBean.LabelBean> customLabelList) {
        this.customLabelList = customLabelList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
    }

    public void setLevelNames(List<String> levelNames) {
        this.levelNames = levelNames;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenMargin(boolean openMargin) {
        this.openMargin = openMargin;
    }

    public void setQuestionnaireCompleted(boolean questionnaireCompleted) {
        this.questionnaireCompleted = questionnaireCompleted;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * Declares no members, and no field of this class refers to it.
     */
    public static class CustomLabel implements Serializable {
    }

    /**
     * One label, made of two plain strings kept exactly as given.
     */
    public static class LabelBean implements Serializable {
        private String colorCode;
        private String labelValue;

        public String getColorCode() {
            return this.colorCode;
        }

        public String getLabelValue() {
            return this.labelValue;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }
    }

    /**
     * canWithdraw defaults to false when it is not set.
     */
    public static class WhiteConfig implements Serializable {
        public boolean canWithdraw;
    }

    // Whether the user has set a login password.
    private boolean bindPassword;

    /**
     * This class has no setter for bindPassword and never assigns it. It stays false unless it is
     * filled by reflection, as a field-based JSON reader does.
     */
    public boolean isBindPassword() {
        return this.bindPassword;
    }
}
