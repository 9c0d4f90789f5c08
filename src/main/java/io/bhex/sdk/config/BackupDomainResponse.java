package io.bhex.sdk.config;

import io.bhex.baselib.network.response.BaseResponse;

public class BackupDomainResponse extends BaseResponse {

}
