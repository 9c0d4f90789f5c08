package io.bhex.app.otc.api;

import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import request.JsonParseCallback;

/**
 * OTC order requests made by the order screens.
 */
public final class OtcOrderApi {

    /** One order by id (OtcOrderInfoResponse). */
    public static void requestOrder(String orderId, JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcNewOrderInfo;
        builder.addParam(orderId, "orderId");
        NetworkClient.getInstance().enqueue(builder.build(), OtcOrderInfoResponse.class, callback);
    }

    /** The buyer's "I have paid", with the payment term used ("" when none is chosen). */
    public static void confirmPay(String orderId, String paymentId, JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcOrderPay;
        builder.addParam(orderId, "orderId");
        builder.addParam(paymentId, "paymentId");
        NetworkClient.getInstance().enqueue(builder.build(), ResultResponse.class, callback);
    }
}
