package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class FinanceRecordBeanResponse extends BaseResponse {
}
