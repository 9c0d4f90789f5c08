/*
 * Routes one request's lifecycle callbacks to one of three screen flows, chosen by kind: 0 loads
 * trading pairs for SearchPresenter, 1 uploads an identity image for AuthenticateSubmitActivity,
 * and 2 runs a fingerprint-screen request that ends in logout. onStart shows loading for kinds 1
 * and 2. onSuccess applies the result, and onError shows a toast only for uploads. onFinish does
 * nothing for kind 0, hides loading for kind 1, and logs out for kind 2 or any other value. The
 * meaning of target, primary and extra depends on kind, and each handler casts them, so a target
 * of the wrong type fails with ClassCastException.
 */
package app.callback;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ie.exchange.R;

import app.cookie2.CookieSession;
import org.greenrobot.eventbus.EventBus;
import app.chars.AppHelper;
import io.bhex.app.account.ui.AuthenticateSubmitActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.market.ui.SearchActivity;
import io.bhex.app.safe.fingerprint.FingerActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.utils.bean.UploadImgResponse;
import request.JsonParseCallback;
import app.network.ToastUtils;
import app.support.LogoutEvent;
import app.support.UserManager;

import java.util.List;

public final class ActivityCallback extends JsonParseCallback {
    /**
     * Selects the flow; only 0, 1 and 2 have handlers, and onFinish treats any other value the
     * same as 2.
     */
    public final int kind;
    /**
     * The object each handler casts to its own type: SearchPresenter for kind 0,
     * AuthenticateSubmitActivity for kind 1, FingerActivity for kind 2.
     */
    public final Object target;
    /**
     * For kind 0 it means filter the results instead of showing them all; for kind 1, the front
     * image rather than the back; for kind 2, clear the preference named by extra before logout.
     */
    public final boolean primary;
    /**
     * Kind 0 reads it as the query String, kind 1 as the local image Uri, and kind 2 as a
     * preference key String.
     */
    public final Comparable extra;

    public ActivityCallback(Object target, boolean primary, Comparable extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.primary = primary;
        this.extra = extra;
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 0:
            default:
                break;
            case 1:
                AuthenticateSubmitActivity activity = (AuthenticateSubmitActivity) target;
                activity.showLoadingHint(activity.getString(R.string.string_uploading));
                break;
            case 2:
                ((FingerActivity) target).showLoading();
                break;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0:
                handleQuerySuccess(data);
                break;
            case 1:
                UploadImgResponse response = (UploadImgResponse) data;
                handleUploadSuccess(response);
                break;
            default:
                ResultResponse result = (ResultResponse) data;
                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        switch (kind) {
            case 0:
            case 2:
            default:
                break;
            case 1:
                Context context = (AuthenticateSubmitActivity) target;
                ToastUtils.show(context, context.getString(R.string.string_upload_failed));
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                break;
            case 1: {
                BaseActivity activity = (AuthenticateSubmitActivity) target;
                activity.hideLoading();
                break;
            }
            default: {
                FingerActivity activity = (FingerActivity) target;
                activity.dismissLoading();
                // Logout runs here without looking at the response; user data and cookies are
                // cleared before LogoutEvent is posted, and the screen is finished last.
                if (primary) {
                    com.bumptech.glide.AppGlobals.putBooleanPref((String) extra, false);
                }
                UserManager.getInstance().clear();
                CookieSession.getInstance().clear2(activity);
                EventBus.getDefault().post(new LogoutEvent());
                activity.finish();
                break;
            }
        }
    }

    private void handleError(Throwable throwable) {
    }

    private void handleUploadSuccess(UploadImgResponse response) {
        // A failed check leaves the views and stored URLs unchanged and shows no success toast.
        if (AppHelper.checkResponse(response, true)) {
            com.bumptech.glide.load.engine.DiskCacheStrategy options = com.bumptech.glide.load.engine.DiskCacheStrategy.DATA;
            // extra must be the Uri of the uploaded file; its local path is displayed rather than
            // the URL the server returns.
            Uri uri = (Uri) extra;
            AuthenticateSubmitActivity activity = (AuthenticateSubmitActivity) target;
            if (primary) {
                // The server URL replaces any earlier front URL kept on the activity, while the
                // preview comes from the local file.
                activity.frontUrl = response.getUrl();
                ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(uri.getPath()).diskCacheStrategy(options)).skipMemoryCache(true)).into(activity.frontImageView);
                activity.frontUploadText.setTextColor(activity.getResources().getColor(R.color.color_white));
                activity.frontUploadText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_auth_upload_again, 0, 0);
            } else {
                ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(uri.getPath()).diskCacheStrategy(options)).skipMemoryCache(true)).into(activity.backImageView);
                activity.backUrl = response.getUrl();
                activity.backUploadText.setTextColor(activity.getResources().getColor(R.color.color_white));
                activity.backUploadText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_auth_upload_again, 0, 0);
            }
            ToastUtils.show(activity, activity.getString(R.string.string_upload_success));
        }
    }

    private void handleQuerySuccess(Object data) {
        NewCoinPairListBean bean = (NewCoinPairListBean) data;
        if (AppHelper.checkResponse(bean, true)) {
            List<CoinPairBean> symbol = bean.symbol;
            SearchPresenter presenter = (SearchPresenter) target;
            // Results are stored before either branch, so loadAllPairs can later show the full
            // list again.
            presenter.results = symbol;
            if (primary) {
                // The query comes from extra; without primary the whole list is shown instead.
                presenter.filterPairs((String) extra, symbol);
                return;
            }
            SearchView view = (SearchView) presenter.getUI();
            SearchActivity activity = (SearchActivity) view;
            activity.showList(presenter.results, false);
        }
    }

    private void release() {
    }
}
