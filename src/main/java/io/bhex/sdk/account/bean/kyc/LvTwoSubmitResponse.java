/*
 * Response body that adds to BaseResponse a faceCompare flag and an SdkPrepareInfo object; when
 * never set, faceCompare reads false and sdkPrepareInfo reads null.
 */
package io.bhex.sdk.account.bean.kyc;

import io.bhex.baselib.network.response.BaseResponse;

import kyc.SdkPrepareInfo;

public class LvTwoSubmitResponse extends BaseResponse {


    private boolean faceCompare;
    private SdkPrepareInfo sdkPrepareInfo;

    public SdkPrepareInfo getSdkPrepareInfo() {
        return sdkPrepareInfo;
    }

    public boolean isFaceCompare() {
        return faceCompare;
    }

    public void setFaceCompare(boolean faceCompare) {
        this.faceCompare = faceCompare;
    }

    public void setSdkPrepareInfo(SdkPrepareInfo sdkPrepareInfo) {
        this.sdkPrepareInfo = sdkPrepareInfo;
    }
}
