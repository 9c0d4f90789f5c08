/*
 * Builds two POST requests and queues them on the shared NetworkClient. Each method gets a fresh
 * params builder from CommonHelper, sets a URL constant from AppUtils, adds its payload and
 * enqueues the request.
 */
package app.api3;

import request.JsonParseCallback;
import app.network.NetworkClient;
import io.bhex.app.account.presenter.ResponseHandler;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.utils.bean.UploadImgResponse;

import java.io.File;

import util.StringUtils;
public abstract class ApiRequests {

    /**
     * The two strings go out as device_token and order_id fields. The reply is parsed as
     * ResultResponse and passed to a new ResponseHandler(10).
     */
    public static void postDeviceToken(String deviceToken, String orderId) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.pushClickReport;
        PostParams postParams = StringUtils.buildParams(builder, "device_token", deviceToken, "order_id", orderId);
        NetworkClient.getInstance().enqueue(postParams, ResultResponse.class, new ResponseHandler(10));
    }

    public static void uploadImage(String path, JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.uploadKycImage;
        // The file at the given path is sent as a multipart part named upload_image_file. The
        // parsed UploadImgResponse goes to the caller's callback.
        builder.addFile(new File(path), "upload_image_file");
        PostParams postParams = builder.build();
        NetworkClient.getInstance().enqueue(postParams, UploadImgResponse.class, callback);
    }
}
