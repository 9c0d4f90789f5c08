/*
 * Adds a public data list of PlanOrderBean entries to BaseResponse.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class PlanOrderSocketResponse extends BaseResponse {
    public List<PlanOrderBean> data;
}
