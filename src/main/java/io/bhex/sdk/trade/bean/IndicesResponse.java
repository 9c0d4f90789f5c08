/*
 * Maps keys to IndexPriceInfo entries in a public field that is null until filled.
 */
package io.bhex.sdk.trade.bean;

import bean.IndexPriceInfo;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.Map;

public class IndicesResponse extends BaseResponse {
    public Map<String, IndexPriceInfo> data;
}
