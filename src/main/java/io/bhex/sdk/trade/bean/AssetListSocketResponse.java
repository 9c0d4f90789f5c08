/*
 * Adds a public list named data, with AssetListResponse.BalanceBean entries, to BaseResponse.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class AssetListSocketResponse extends BaseResponse {
    public List<AssetListResponse.BalanceBean> data;
}
