package privacy;

import app.common.AppUtils;
import app.network.NetworkClient;

import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.config.bean.IndexConfigBean;
import request.JsonParseCallback;

/**
 * The privacy center's state: the index config, which names the user agreement page.
 */
public abstract class PrivacyApi {
    public static void requestPrivacyState(JsonParseCallback jsonParseCallback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.indexConfig;
        NetworkClient.getInstance().enqueue(builder.build(), IndexConfigBean.class, jsonParseCallback);
    }
}
