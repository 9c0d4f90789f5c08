/*
 * One account entry. SubAccountListResponse types its array with this class, so each element of
 * that list is one of these. Because it extends BaseResponse, every entry also has code and msg
 * fields.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class SubAccountBean extends BaseResponse {
    /**
     * accountId is a string, while accountIndex and accountType are ints; an unset int reads 0.
     */
    private String accountId;
    private int accountIndex;
    private String accountName;
    private int accountType;
    /**
     * Stored as given; this class neither builds nor parses it.
     */
    private String requestParam;

    public String getAccountId() {
        return this.accountId;
    }

    public int getAccountIndex() {
        return this.accountIndex;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public String getRequestParam() {
        return this.requestParam;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountIndex(int accountIndex) {
        this.accountIndex = accountIndex;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setRequestParam(String requestParam) {
        this.requestParam = requestParam;
    }
}
