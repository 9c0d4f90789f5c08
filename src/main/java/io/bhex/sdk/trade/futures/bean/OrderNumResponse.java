/*
 * Carries four order counts by category, read and written one field at a time.
 */
package io.bhex.sdk.trade.futures.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class OrderNumResponse extends BaseResponse {
    /**
     * Primitive ints, so any count missing from the response reads as 0 rather than null. Nothing
     * here sums the counts or checks for negatives.
     */
    private int planOrderCount;
    private int normalOrderCount;
    private int stopProfitLossCount;
    private int trialOrderCount;

    public int getNormalOrderCount() {
        return normalOrderCount;
    }

    public int getPlanOrderCount() {
        return planOrderCount;
    }

    public int getStopProfitLossCount() {
        return stopProfitLossCount;
    }

    /**
     * No total is kept, so a caller wanting all orders must add the counts itself.
     */
    public int getTrialOrderCount() {
        return trialOrderCount;
    }

    public void setNormalOrderCount(int normalOrderCount) {
        this.normalOrderCount = normalOrderCount;
    }

    public void setPlanOrderCount(int planOrderCount) {
        this.planOrderCount = planOrderCount;
    }

    public void setStopProfitLossCount(int stopProfitLossCount) {
        this.stopProfitLossCount = stopProfitLossCount;
    }

    public void setTrialOrderCount(int trialOrderCount) {
        this.trialOrderCount = trialOrderCount;
    }
}
