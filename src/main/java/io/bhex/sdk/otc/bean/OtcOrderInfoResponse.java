/*
 * Holds the detail of one OTC order as a response built on BaseResponse: amounts, both parties,
 * counterpart contact and names, timing values and the payment terms. The nested
 * PaymentTermListBean serves both for the list of offered terms and for a single resulting term.
 * Each field is a plain value read and written through its getter and setter, with no checks or
 * conversions, so any parsing of numbers or dates is left to the caller.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OtcOrderInfoResponse extends BaseResponse {
    /**
     * Kept as String, like price and quantity, so the decimal text arrives unchanged; parse it
     * with BigDecimal rather than double before comparing or summing, or rounding can creep in.
     */
    private String amount;
    /**
     * A String despite holding seconds, like transferLastSeconds, so a countdown must parse it and
     * handle null or non-numeric text itself.
     */
    private String appealLastSeconds;
    private String buyerRealName;
    private String createDate;
    private String currencyId;
    private String id;
    private String nickName;
    private String originUrl;
    /**
     * getPaymentTermList returns this list itself, so adding or removing entries through it
     * changes this response.
     */
    private List<OtcOrderInfoResponse.PaymentTermListBean> paymentTermList;
    /**
     * Same type as the list entries, so a single term can be shown with the same code used for any
     * entry of paymentTermList.
     */
    private OtcOrderInfoResponse.PaymentTermListBean paymentTermResult;
    /**
     * Primitive int, so a value that was never set reads as 0 and cannot be told apart from a real
     * 0; side and status behave the same way.
     */
    private int paymentType;
    private String price;
    private String quantity;
    private String recentExecuteRate;
    private String recentOrderNum;
    private int side;
    private int status;
    private String targetAccountId;
    private String targetConnectInfomation;
    private String targetFirstName;
    private String targetNickName;
    private String targetSecondName;
    private String thumbnailUrl;
    private String tokenId;
    private String tokenName;
    /**
     * Text like appealLastSeconds; nothing here ties it to createDate, so any deadline must be
     * worked out by the caller.
     */
    private String transferLastSeconds;

    public String getAmount() {
        return this.amount;
    }

    public String getAppealLastSeconds() {
        return this.appealLastSeconds;
    }

    public String getBuyerRealName() {
        return this.buyerRealName;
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

    public String getOriginUrl() {
        return this.originUrl;
    }

    public List<OtcOrderInfoResponse.PaymentTermListBean> getPaymentTermList() {
        return this.paymentTermList;
    }

    public OtcOrderInfoResponse.PaymentTermListBean getPaymentTermResult() {
        return this.paymentTermResult;
    }

    public int getPaymentType() {
        return this.paymentType;
    }

    public String getPrice() {
        return this.price;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public String getRecentExecuteRate() {
        return this.recentExecuteRate;
    }

    public String getRecentOrderNum() {
        return this.recentOrderNum;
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

    public String getTargetFirstName() {
        return this.targetFirstName;
    }

    public String getTargetNickName() {
        return this.targetNickName;
    }

    public String getTargetSecondName() {
        return this.targetSecondName;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public String getTokenId() {
        return this.tokenId;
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

    public void setBuyerRealName(String buyerRealName) {
        this.buyerRealName = buyerRealName;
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

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setPaymentTermList(List<OtcOrderInfoResponse.PaymentTermListBean> paymentTermList) {
        this.paymentTermList = paymentTermList;
    }

    public void setPaymentTermResult(OtcOrderInfoResponse.PaymentTermListBean paymentTermResult) {
        this.paymentTermResult = paymentTermResult;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRecentExecuteRate(String recentExecuteRate) {
        this.recentExecuteRate = recentExecuteRate;
    }

    public void setRecentOrderNum(String recentOrderNum) {
        this.recentOrderNum = recentOrderNum;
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

    public void setTargetFirstName(String targetFirstName) {
        this.targetFirstName = targetFirstName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public void setTargetSecondName(String targetSecondName) {
        this.targetSecondName = targetSecondName;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public void setTransferLastSeconds(String transferLastSeconds) {
        this.transferLastSeconds = transferLastSeconds;
    }

    /**
     * One payment term; its id is a String while OtcPaymentChannelBean keeps its id as an int, so
     * moving data between the two needs an explicit conversion.
     */
    public static class PaymentTermListBean implements Serializable {
        private String accountNo;
        private String bankName;
        private String branchName;
        private String id;
        private String payName;
        /**
         * An int defaulting to 0, matching the int paymentType of the enclosing order and of
         * OtcPaymentChannelBean.
         */
        private int paymentType;
        private String qrcode;
        private String realName;

        public String getAccountNo() {
            return this.accountNo;
        }

        public String getBankName() {
            return this.bankName;
        }

        public String getBranchName() {
            return this.branchName;
        }

        public String getId() {
            return this.id;
        }

        public String getPayName() {
            return this.payName;
        }

        public int getPaymentType() {
            return this.paymentType;
        }

        public String getQrcode() {
            return this.qrcode;
        }

        public String getRealName() {
            return this.realName;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
