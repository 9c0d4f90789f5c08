/*
 * Carries one FollowConfig as the data of a BaseResponse; the getter returns the same reference
 * the setter stored.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import zalmevik.FollowConfig;

import io.bhex.baselib.network.response.BaseResponse;

public class FollowUpdateResponse extends BaseResponse {
    private FollowConfig data;

    public FollowConfig getData() {
        return data;
    }

    public void setData(FollowConfig data) {
        this.data = data;
    }
}
