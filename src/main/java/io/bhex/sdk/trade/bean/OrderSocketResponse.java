/*
 * Adds a public data list of OrderBean entries to BaseResponse.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class OrderSocketResponse extends BaseResponse {
    public List<OrderBean> data;
}
