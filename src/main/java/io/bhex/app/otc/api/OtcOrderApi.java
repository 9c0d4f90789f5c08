package io.bhex.app.otc.api;

import app.network.ToastUtils;
import request.JsonParseCallback;

/**
 * OTC order requests made by the order screens.
 */
public final class OtcOrderApi {

    /** One order by id (OtcOrderInfoResponse). */
    public static void requestOrder(String orderId, JsonParseCallback callback) {
        ToastUtils.fetchOrderInfo(orderId, callback);
    }

    /** The buyer's "I have paid", with the payment term used. */
    public static void confirmPay(String orderId, String paymentId, JsonParseCallback callback) {
        ToastUtils.queryPaymentTerm(orderId, paymentId, callback);
    }
}
