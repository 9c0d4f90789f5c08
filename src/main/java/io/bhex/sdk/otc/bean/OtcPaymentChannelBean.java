/*
 * Describes one payment channel: account number, bank and branch, holder name, QR code, payment
 * type, id and a visibility value, all set and read through plain accessors with no checks.
 */
package io.bhex.sdk.otc.bean;

import java.io.Serializable;

public class OtcPaymentChannelBean implements Serializable {
    private String accountNo;
    private String bankName;
    private String branchName;
    /**
     * An int here, while PaymentTermListBean keeps its id as a String.
     */
    private int id;
    private int paymentType;
    private String qrcode;
    private String realName;
    /**
     * An int, not a boolean, and no range is enforced, so any value set is stored as is and 0 is
     * read when it was never set.
     */
    private int visible;

    public String getAccountNo() {
        return this.accountNo;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getBranchName() {
        return this.branchName;
    }

    public int getId() {
        return this.id;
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

    public int getVisible() {
        return this.visible;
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

    public void setId(int id) {
        this.id = id;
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

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
