/*
 * Adds a public data list that reuses OptionHoldOrderResponse.OptionHoldOrderBean as its entry
 * type.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class OptionHoldOrderSocketResponse extends BaseResponse {
    public List<OptionHoldOrderResponse.OptionHoldOrderBean> data;
}
