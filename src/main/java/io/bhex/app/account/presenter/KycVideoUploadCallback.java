/*
 * Runs a two-step KYC video flow, with the step chosen by type. Type 0 handles the upload response
 * and shows a loading hint while running. When that response carries a non-empty url, it enqueues
 * a second request to the video-verify endpoint with a new callback of type 1. Type 1 handles that
 * submit response, toasting success and closing the activity. Both steps reuse the same presenter,
 * whose UI must be a BaseActivity for type 0.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import request.JsonParseCallback;
import app.network.ToastUtils;
import app.network.NetworkClient;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.kyc.KycVideoUploadResponse;
import app.chars.AppHelper;
public class KycVideoUploadCallback extends JsonParseCallback {

    public final int type;

    public final BaseAccountPresenter presenter;

    /**
     * Type 0 is the upload result, and any non-zero value is handled as the submit step. Only 0
     * toggles the loading indicator, so the chained submit runs without one.
     */
    public KycVideoUploadCallback(BaseAccountPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    private void onSubmitBefore() {}

    private void onUploadError(Throwable error) {}

    private void onSubmitError(Throwable error) {}

    private void onSubmitFinish() {}

    @Override
    public void onStart() {
        switch (type) {
            case 0:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (type) {
            case 0:
                ((BaseActivity) presenter.getUI()).hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (type) {
            case 0:
                KycVideoUploadResponse response = (KycVideoUploadResponse) o;
                // A response failing its check leaves the screen as it is. Only a passing response
                // with an empty url toasts the upload failure.
                if (AppHelper.checkResponse(response, true)) {
                    String videoUrl = response.getUrl();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        // Submits the uploaded video's url
                        KycVideoUploadCallback callback = new KycVideoUploadCallback(presenter, 1);
                        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                        builder.url = app.common.AppUtils.kycVideoVerify;
                        // addParam takes the value first and the key second, so this sends the url
                        // under video_url.
                        builder.addParam(videoUrl, "video_url");
                        PostParams params = builder.build();
                        NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
                    } else {
                        ToastUtils.showToast(presenter.getString(R.string.string_upload_failed));
                    }
                }
                break;
            default:
                ResultResponse resultResponse = (ResultResponse) o;
                // The submit result is only checked, not read. Success closes the activity the
                // presenter was attached to.
                if (AppHelper.checkResponse(resultResponse, true)) {
                    ToastUtils.showToast(presenter.getString(R.string.string_submit_success));
                    ((BaseCoreActivity) presenter.activity).finish();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (type) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
