package bean;

import io.bhex.sdk.trade.bean.TwoVerifyBean;

/**
 * A new withdrawal address: token, chain, address with its optional tag and remark, and the
 * two-factor check that allows adding it.
 */
public final class AddAddressRequest {

    public String tokenId;

    public String chainType;

    public String address;

    /** The address tag (memo); empty when the chain needs none. */
    public String address_ext;

    public String addressRemark;

    public TwoVerifyBean verifyBean;
}
