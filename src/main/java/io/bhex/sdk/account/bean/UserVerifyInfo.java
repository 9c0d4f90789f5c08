/*
 * Response holding identity details: name parts, card number, nationality, an int gender, an int
 * verifyStatus and a refusedReason string. Each has a plain getter and setter, and no method links
 * or checks them.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class UserVerifyInfo extends BaseResponse {
    private String cardNo;
    private String firstName;
    /**
     * A raw int. This class attaches no meaning to its values, and an unset value reads 0.
     */
    private int gender;
    private String nationality;
    /**
     * Only a stored string; nothing here ties it to verifyStatus or clears it when verifyStatus
     * changes.
     */
    private String refusedReason;
    private String secondName;
    /**
     * UserInfoBean also has an int verifyStatus; nothing here compares or syncs the two.
     */
    private int verifyStatus;

    public String getCardNo() {
        return this.cardNo;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public int getGender() {
        return this.gender;
    }

    public String getNationality() {
        return this.nationality;
    }

    public String getRefusedReason() {
        return this.refusedReason;
    }

    public String getSecondName() {
        return this.secondName;
    }

    public int getVerifyStatus() {
        return this.verifyStatus;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setRefusedReason(String refusedReason) {
        this.refusedReason = refusedReason;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
