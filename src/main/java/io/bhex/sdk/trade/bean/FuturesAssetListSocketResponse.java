/*
 * Adds a public data list of FuturesAssetListResponse.FuturesAssetBean entries to BaseResponse.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class FuturesAssetListSocketResponse extends BaseResponse {
    public List<FuturesAssetListResponse.FuturesAssetBean> data;
}
