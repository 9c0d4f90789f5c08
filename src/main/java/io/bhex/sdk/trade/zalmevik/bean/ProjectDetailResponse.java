/*
 * Wraps a single LeaderDetail under data; the field stays null until setData is called.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import zalmevik.LeaderDetail;

import io.bhex.baselib.network.response.BaseResponse;

public class ProjectDetailResponse extends BaseResponse {

    private LeaderDetail data;

    public LeaderDetail getData() { return data; }
    public void setData(LeaderDetail data) { this.data = data; }
}
