package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class CreateApiResultResponse extends BaseResponse {
}
