/*
 * Adds a public data list of TradableBean entries to BaseResponse, with no accessors.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.trade.futures.bean.TradableBean;
import java.util.List;

public class FuturesTradableInfoSocketResponse extends BaseResponse {
    public List<TradableBean> data;
}
