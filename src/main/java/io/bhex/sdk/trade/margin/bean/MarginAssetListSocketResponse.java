/*
 * Adds a public data list that reuses MarginAccountAssetResponse.DataBean as its entry type.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class MarginAssetListSocketResponse extends BaseResponse {
    public List<MarginAccountAssetResponse.DataBean> data;
}
