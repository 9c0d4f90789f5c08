/*
 * BaseResponse with one public list of DealPriceItem entries, read and written directly with no
 * accessors.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class DealPriceSocketResponse extends BaseResponse {
    public List<DealPriceItem> data;
}
