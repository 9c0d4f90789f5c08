/*
 * Holds an OTC user's profile: nick and real names, whether a trade password is bound, a verify
 * flag, an integer white flag and a currency, each behind a plain getter and setter.
 */
package io.bhex.sdk.otc.bean;

import java.io.Serializable;

public class OtcUserInfo implements Serializable {
    private boolean bindTradePwd;
    private String nickName;
    private String realName;
    private boolean verifyFlag;
    /**
     * An int, unlike the two boolean flags, so it reads 0 when never set.
     */
    private int whiteFlag;

    public boolean isBindTradePwd() {
        return this.bindTradePwd;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRealName() {
        return this.realName;
    }

    public boolean isVerifyFlag() {
        return this.verifyFlag;
    }

    public int getWhiteFlag() {
        return this.whiteFlag;
    }

    public void setBindTradePwd(boolean bindTradePwd) {
        this.bindTradePwd = bindTradePwd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setVerifyFlag(boolean verifyFlag) {
        this.verifyFlag = verifyFlag;
    }

    public void setWhiteFlag(int whiteFlag) {
        this.whiteFlag = whiteFlag;
    }

    /**
     * An ordinary field despite sitting after the other accessors; it is null until set. No
     * serialVersionUID is declared, so Java derives one from the class shape and adding or
     * removing a field changes it.
     */
    private String currency;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return this.currency;
    }
}
