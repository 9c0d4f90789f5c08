/*
 * Adds a public data list that reuses OptionAssetListResponse.OptionAssetBean as its entry type.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class OptionAssetListSocketResponse extends BaseResponse {
    public List<OptionAssetListResponse.OptionAssetBean> data;
}
