package io.bhex.sdk.trade.zalmevik.bean;

import zalmevik.FollowConfig;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * 创建跟单响应
 */
public class FollowCreateResponse extends BaseResponse {

    /**
     * Payload type comes from the zalmevik package; null until set.
     */
    private FollowConfig data;

    public FollowConfig getData() {
        return data;
    }

    public void setData(FollowConfig data) {
        this.data = data;
    }
}
