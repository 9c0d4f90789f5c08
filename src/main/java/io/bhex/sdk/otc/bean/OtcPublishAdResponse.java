/*
 * Adds no fields to BaseResponse, so publishing an ad yields only what the base response carries.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class OtcPublishAdResponse extends BaseResponse {
}
