package api;

import java.io.File;

import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.otc.bean.OtcUploadImgResponse;
import request.JsonParseCallback;

/**
 * Image uploads of the OTC screens.
 */
public final class UploadApi {

    private UploadApi() {
    }

    /** Sends the file at path as "upload_image_file"; the reply is an OtcUploadImgResponse with the url. */
    public static void uploadImage(String path, JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.uploadImage;
        builder.addFile(new File(path), "upload_image_file");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, OtcUploadImgResponse.class, callback);
    }
}
