/*
 * Public fields on BaseResponse: a DepthDataBean list, a symbol, and f as a Boolean object that
 * may be null.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class DepthSocketResponse extends BaseResponse {
    public List<DepthDataBean> data;
    public Boolean f;
    public String symbol;
}
