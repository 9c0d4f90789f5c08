/*
 * Adds a public data list of FuturesOrderResponse entries, from the futures bean package, to
 * BaseResponse.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;
import java.util.List;

public class FuturesOrderSocketResponse extends BaseResponse {
    public List<FuturesOrderResponse> data;
}
