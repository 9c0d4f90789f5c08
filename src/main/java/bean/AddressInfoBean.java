/*
 * Mutable holder grouping an address, its remark and chain type, a token id and a TwoVerifyBean.
 */
package bean;

import io.bhex.sdk.trade.bean.TwoVerifyBean;

public class AddressInfoBean {
    public String address;
    public String addressRemark;
    public String address_ext;
    public String chainType;
    public String tokenId;
    public TwoVerifyBean verifyBean;
}
