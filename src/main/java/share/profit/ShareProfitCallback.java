/*
 * Feeds the profit share screen with two replies chosen by type. Type 0 is the share config: it is
 * applied when valid, and readCache stores its JSON. Any other type is the invite reply carrying
 * the share URL. After a non-empty URL arrives, the already-held shareConfig is applied again, so
 * the screen shows both whichever reply lands last. The start, finish and error hooks only read
 * type, so nothing shows loading or a failure.
 */
package share.profit;

import android.os.Handler;
import android.text.TextUtils;

import io.bhex.app.share.ui.ShareProfitActivity;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.invite.bean.InviteResponse;

import app.chars.AppHelper;
import app.otc.presenter.SharePresenter;

import request.JsonParseCallback;

public final class ShareProfitCallback extends JsonParseCallback {

    /**
     * The mapping is the reverse of ContractShareCallback: here 0 is the config request and any
     * other value is the invite request.
     */
    public final int type;
    public final SharePresenter presenter;

    public ShareProfitCallback(SharePresenter sharePresenter, int type) {
        this.type = type;
        this.presenter = sharePresenter;
    }

    private final void emptyStart() {}

    private final void emptyError(Throwable th) {}

    private final void emptyFailure(Throwable th) {}

    private final void emptyFinish() {}

    @Override
    public void onStart() {
        int currentType = this.type;
    }

    @Override
    public void onFinish() {
        int currentType = this.type;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (type) {
            case 0:
                {
                    // The reply is cast without a check, so type 0 must only be paired with the
                    // config request.
                    ShareConfigBean bean = (ShareConfigBean) obj;
                    // A config rejected by AppHelper.isResponseValid is dropped without touching the
                    // screen.
                    if (AppHelper.isResponseValid(bean)) {
                        ((ShareProfitActivity) (ShareProfitView) presenter.getUI()).applyShareConfig(bean);
                    }
                    return;
                }
            default:
                {
                    InviteResponse response = (InviteResponse) obj;
                    if (AppHelper.checkResponse(response, true)) {
                        ShareProfitActivity activity = (ShareProfitActivity) (ShareProfitView) presenter.getUI();
                        // The URL is stored even when empty. applyShareConfig runs again only for
                        // a non-empty URL and a non-null stored config.
                        if (response != null && !TextUtils.isEmpty(activity.shareUrl = response.getShareUrl())) {
                            ShareConfigBean bean = activity.shareConfig;
                            if (bean != null) {
                                activity.applyShareConfig(bean);
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public Object readCache(Handler handler, String json, Class clazz) {
        switch (type) {
            case 0:
                // Only type 0 passes non-empty JSON to AppGlobals.putStringPref under the key "shareConfig" before
                // parsing.
                if (!TextUtils.isEmpty(json)) {
                    com.bumptech.glide.AppGlobals.putStringPref("shareConfig", json);
                }
                return (ShareConfigBean) super.readCache(handler, json, clazz);
            default:
                // Any non-zero type parses the JSON without storing it.
                return super.readCache(handler, json, clazz);
        }
    }

    @Override
    public final void onError(Throwable th) {
        int currentType = this.type;
    }
}
