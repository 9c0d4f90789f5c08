/*
 * Maps keys to plain string values in a public field; the nested IndicesItem declares no members.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.Map;

public class OptionIndicesResponse extends BaseResponse {

    public Map<String, String> data;

    public static class IndicesItem {
    }
}
