package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class DealPriceSocketResponse extends BaseResponse {
}
