/*
 * Adds a public data list whose entries are MarginSafetyResponse objects.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class MarginSafetySocketResponse extends BaseResponse {
    public List<MarginSafetyResponse> data;
}
