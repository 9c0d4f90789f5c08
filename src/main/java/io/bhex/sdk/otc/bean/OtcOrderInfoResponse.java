package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;

public class OtcOrderInfoResponse extends BaseResponse {
    private String amount;
    private String appealLastSeconds;
    private String createDate;
    private String currencyId;
    private String id;
    private String nickName;
    private String price;
    private String quantity;
    private int side;
    private int status;
    private String targetAccountId;
    private String targetConnectInfomation;
    private String targetNickName;
    private String tokenName;
    private String transferLastSeconds;

    public String getAmount() {
        return this.amount;
    }

    public String getAppealLastSeconds() {
        return this.appealLastSeconds;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getCurrencyId() {
        return this.currencyId;
    }

    public String getId() {
        return this.id;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPrice() {
        return this.price;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public int getSide() {
        return this.side;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTargetAccountId() {
        return this.targetAccountId;
    }

    public String getTargetConnectInfomation() {
        return this.targetConnectInfomation;
    }

    public String getTargetNickName() {
        return this.targetNickName;
    }

    public String getTokenName() {
        return this.tokenName;
    }

    public String getTransferLastSeconds() {
        return this.transferLastSeconds;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppealLastSeconds(String appealLastSeconds) {
        this.appealLastSeconds = appealLastSeconds;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetAccountId(String targetAccountId) {
        this.targetAccountId = targetAccountId;
    }

    public void setTargetConnectInfomation(String targetConnectInfomation) {
        this.targetConnectInfomation = targetConnectInfomation;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public void setTransferLastSeconds(String transferLastSeconds) {
        this.transferLastSeconds = transferLastSeconds;
    }

    public static class PaymentTermListBean implements Serializable {
        private String id;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
