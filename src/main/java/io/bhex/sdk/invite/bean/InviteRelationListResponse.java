package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class InviteRelationListResponse extends BaseResponse {
}
