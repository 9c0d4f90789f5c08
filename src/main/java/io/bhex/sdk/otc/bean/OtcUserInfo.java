package io.bhex.sdk.otc.bean;

import java.io.Serializable;

public class OtcUserInfo implements Serializable {
    private boolean bindTradePwd;
    private String nickName;
    private boolean verifyFlag;

    public boolean isBindTradePwd() {
        return this.bindTradePwd;
    }

    public String getNickName() {
        return this.nickName;
    }

    public boolean isVerifyFlag() {
        return this.verifyFlag;
    }

    public void setBindTradePwd(boolean bindTradePwd) {
        this.bindTradePwd = bindTradePwd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVerifyFlag(boolean verifyFlag) {
        this.verifyFlag = verifyFlag;
    }
}
