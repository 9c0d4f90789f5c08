/*
 * Wraps another JsonParseCallback and adapts its events according to a kind code fixed at
 * construction. Kind 0 handles a KYC dictionary response: it forwards every event and parses
 * cached JSON itself. Any other kind treats the payload as a ResultResponse and keeps start and
 * cancel from the delegate. It forwards a result only if the response check passes, and a
 * successful result first triggers a user-info refresh. Finish and error reach the delegate for
 * every kind whenever a delegate is set.
 */
package app.support;

import android.os.Handler;

import com.alibaba.fastjson.JSON;

import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.kyc.KycDictionaryItem;
import io.bhex.sdk.account.bean.kyc.KycDictionaryResponse;

import java.util.List;

public final class DelegatingCallback extends JsonParseCallback {

    /**
     * May be null; every forwarding path checks it first, so a null delegate turns this into a
     * callback that only does its own side work.
     */
    public final JsonParseCallback delegate;
    /**
     * 0 selects the KYC dictionary path; any other value selects the ResultResponse path in each
     * switch below.
     */
    public final int type;

    public DelegatingCallback(JsonParseCallback delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public void onStart() {
        // Only kind 0 passes the start event on; other kinds swallow it.
        switch (type) {
            case 0:
                if (delegate != null) {
                    delegate.onStart();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (type) {
            case 0:
            default:
                if (delegate != null) {
                    delegate.onFinish();
                }
                break;
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        switch (type) {
            case 0:
                // The cast relies on kind 0 payloads being KycDictionaryResponse, as readCache
                // below produces for this kind.
                final KycDictionaryResponse response = (KycDictionaryResponse) o;
                if (delegate != null) {
                    delegate.onSuccess(response);
                }
                break;
            default:
                final ResultResponse result = (ResultResponse) o;
                // A failing check breaks out before forwarding, so the delegate never hears about
                // that result and no refresh is requested.
                if (!AppHelper.checkResponse(result, true)) {
                    break;
                }
                // The user-info refresh is only started, not awaited, before the delegate gets the
                // same result.
                if (result.isSuccess()) {
                    com.bumptech.glide.CommonHelper.requestUserInfo(new UserInfoRefreshCallback());
                }
                if (delegate != null) {
                    delegate.onSuccess(result);
                }
                break;
        }
    }

    @Override
    public void onCancel() {
        switch (type) {
            case 0:
                if (delegate != null) {
                    delegate.onCancel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object readCache(Handler handler, String json, Class clazz) {
        switch (type) {
            case 0:
                // Kind 0 always returns a non-null response. The JSON is first read as a bare list
                // of items, then as an object carrying the list. If both fail, the list is set to
                // null instead of throwing. For example, a top-level JSON array fills the list on
                // the first try, while a top-level object fails parseArray and is read by
                // parseObject.
                final KycDictionaryResponse response = new KycDictionaryResponse();
                try {
                    List<KycDictionaryItem> array =
                        JSON.parseArray(json, KycDictionaryItem.class);
                    response.setArray(array);
                } catch (Exception e) {
                    try {
                        final KycDictionaryResponse kycDictionaryResponse =
                            JSON.parseObject(json, KycDictionaryResponse.class);
                        // A null parse result leaves the fresh response's list untouched.
                        if (kycDictionaryResponse != null) {
                            response.setArray(kycDictionaryResponse.getArray());
                        }
                    } catch (Exception e2) {
                        response.setArray(null);
                    }
                }
                return response;
        }
        // Kinds other than 0 keep the base class's cache parsing.
        return super.readCache(handler, json, clazz);
    }

    @Override
    public final void onError(Throwable t) {
        switch (type) {
            case 0:
            default:
                if (delegate != null) {
                    delegate.onError(t);
                }
                break;
        }
    }
}
