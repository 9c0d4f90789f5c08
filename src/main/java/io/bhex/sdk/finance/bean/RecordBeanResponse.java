package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * One finance record, as the record list's rows: type 0 buy, 1 redeem, 2 interest.
 */
public class RecordBeanResponse extends BaseResponse {
    public String productName;
    public String token;
    public String amount;
    public int type;
    public String updatedAt;
}
