/*
 * Carries the result of an address check on top of BaseResponse: the address and addressExt
 * strings plus three boolean flags. Every getter returns its stored value unchanged.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class AddressCheckResponse extends BaseResponse {
    private String address;
    private String addressExt;
    /**
     * The three flags are primitive booleans, so an unset flag reads as false rather than null.
     * The getters keep the doubled prefix, as in isIsIllegal, so callers must use those names.
     */
    private boolean isIllegal;
    private boolean isInBlackList;
    private boolean isInnerAddress;

    public String getAddress() {
        return this.address;
    }

    public String getAddressExt() {
        return this.addressExt;
    }

    public boolean isIsIllegal() {
        return this.isIllegal;
    }

    public boolean isIsInBlackList() {
        return this.isInBlackList;
    }

    public boolean isIsInnerAddress() {
        return this.isInnerAddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressExt(String addressExt) {
        this.addressExt = addressExt;
    }

    public void setIsIllegal(boolean isIllegal) {
        this.isIllegal = isIllegal;
    }

    public void setIsInBlackList(boolean isInBlackList) {
        this.isInBlackList = isInBlackList;
    }

    public void setIsInnerAddress(boolean isInnerAddress) {
        this.isInnerAddress = isInnerAddress;
    }
}
