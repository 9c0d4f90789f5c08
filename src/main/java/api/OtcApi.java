package api;

import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import request.JsonParseCallback;

/**
 * OTC order messages.
 */
public final class OtcApi {

    private OtcApi() {
    }

    /**
     * Posts one message of the order to message/send: msgType 1 is text, 2 an image url, 101 an
     * appeal reason and 102 an appeal proof image url. The reply is a ResultResponse.
     */
    public static void sendMessage(int msgType, JsonParseCallback callback, String orderId, String message) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcMessageSend;
        builder.addParam(orderId, "orderId");
        builder.addParam(msgType, "msgType");
        builder.addParam(message, "message");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
    }

    /** The order's messages from message/list, oldest first (OtcMessageResponse). */
    public static void loadMessages(String orderId, JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcMessageList;
        builder.addParam(orderId, "orderId");
        NetworkClient.getInstance().enqueue(builder.build(), io.bhex.sdk.otc.bean.OtcMessageResponse.class, callback);
    }
}
