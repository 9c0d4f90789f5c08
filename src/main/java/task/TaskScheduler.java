package task;

import app.network.NetworkClient;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.account.bean.SubAccountListResponse;
import io.bhex.sdk.account.bean.UserVerifyInfo;
import request.JsonParseCallback;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Account look-ups that several screens start: the country calling codes and the user's
 * verification info.
 */
public final class TaskScheduler {

    private TaskScheduler() {
    }

    private static void get(String url, String tag, Class<?> type, JsonParseCallback callback) {
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = url;
        builder.tag = tag;
        NetworkClient.getInstance().enqueue(new GetParams(builder), type, callback);
    }

    /** The country calling codes; the callback narrows them to the keyword. */
    public static void fetchMobileCodes(String keyword, JsonParseCallback callback) {
        get(app.common.AppUtils.countries, null, MobileCodeListBean.class, callback);
    }

    /** The country calling codes, as the request tagged with key. */
    public static void subscribe(String key, JsonParseCallback callback) {
        get(app.common.AppUtils.countries, key, MobileCodeListBean.class, callback);
    }

    /** The user's identity verification info. */
    public static void fetchUserVerifyInfo(JsonParseCallback callback) {
        get(app.common.AppUtils.verifyInfo, null, UserVerifyInfo.class, callback);
    }

    /** The user's sub-accounts. */
    public static void fetchSubAccounts(JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.querySubAccount;
        NetworkClient.getInstance().enqueue(builder.build(), SubAccountListResponse.class, callback);
    }

    /** The scope deferred screen work runs in: it lives as long as the app. */
    public static CoroutineScope getInstance() {
        return GlobalScope.INSTANCE;
    }

    /** The main thread's dispatcher, where deferred screen work runs. */
    public static CoroutineContext defaultContext() {
        return Dispatchers.getMain();
    }
}
