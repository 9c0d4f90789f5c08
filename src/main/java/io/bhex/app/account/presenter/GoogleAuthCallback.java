/*
 * Handles the network replies of the authenticator binding screen, choosing the branch by the type
 * given at construction. Type 0 fills in the secret key and QR image. Type 1 stores the returned
 * order id on the presenter and starts its countdown. Any other type treats the reply as the final
 * bind result, toasting and closing the activity on success. Only types other than 0 show and hide
 * the loading hint, and only the default type reports errors.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import request.JsonParseCallback;
import socket.QrCodeUtils;
import app.chars.AppHelper;
import io.bhex.app.account.ui.ChangeGAActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BaseMVPActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.security.bean.GAInfoResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import app.network.ToastUtils;
public final class GoogleAuthCallback extends JsonParseCallback {
    public final GoogleAuthPresenter presenter;
    /**
     * Selects the branch in every callback; any value other than 0 or 1 falls to the default
     * branch.
     */
    public final int type;

    public GoogleAuthCallback(GoogleAuthPresenter googleAuthPresenter, int type) {
        super();
        this.type = type;
        this.presenter = googleAuthPresenter;
    }

    @Override
    public final void onStart() {
        // Types 1 and default show the same loading hint; type 0 loads without one, and onFinish
        // mirrors this when hiding it.
        switch (this.type) {
            case 0:
                break;
            case 1:
                ((BaseActivity) this.presenter.getUI()).showLoadingHint(this.presenter.getString(R.string.string_loading_hint_text));
                break;
            default:
                ((BaseActivity) this.presenter.getUI()).showLoadingHint(this.presenter.getString(R.string.string_loading_hint_text));
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0:
                break;
            case 1:
                ((BaseActivity) this.presenter.getUI()).hideLoading();
                break;
            default:
                ((BaseActivity) this.presenter.getUI()).hideLoading();
                break;
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Types 0 and 1 drop errors silently; only the bind request shows the
        // string_bing_ga_failed toast.
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            default:
                ToastUtils.showToast((BaseCoreActivity) this.presenter.activity, this.presenter.getString(R.string.string_bing_ga_failed));
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                GAInfoResponse gAInfoResponse = (GAInfoResponse) obj;
                // When checkResponse rejects the reply, nothing on the screen changes.
                if (AppHelper.checkResponse(gAInfoResponse, true)) {
                    BaseMVPActivity gaActivity = (ChangeGAActivity) this.presenter.getUI();
                    ((TextView) gaActivity.dataManager.findView(R.id.ga_keystore)).setText(gAInfoResponse.getSecretKey());
                    ImageView qrCodeView = (ImageView) gaActivity.dataManager.findView(R.id.ga_bind_qrcode);
                    // An empty qrcode leaves the image view as it was, while the secret key text
                    // is still set.
                    if (!TextUtils.isEmpty(gAInfoResponse.getQrcode())) {
                        try {
                            // A decode or load failure is only printed, so the key text stays
                            // visible without an image.
                            byte[] qrCodeBytes = QrCodeUtils.decode(gAInfoResponse.getQrcode());
                            com.bumptech.glide.Glide.with(gaActivity).load(qrCodeBytes).into(qrCodeView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                return;
            case 1:
                OrderIdParamResponse orderIdParamResponse = (OrderIdParamResponse) obj;
                if (AppHelper.checkResponse(orderIdParamResponse, true)) {
                    // The order id is kept on the presenter. The verify-code view is then disabled
                    // and greyed, and the presenter's countdown timer is started.
                    this.presenter.orderId = orderIdParamResponse.getOrderId();
                    ChangeGAActivity changeGAActivity = (ChangeGAActivity) this.presenter.getUI();
                    changeGAActivity.getVerifyCodeView.setEnabled(false);
                    changeGAActivity.getVerifyCodeView.setTextColor(AppUtils.getDisabledTextColor(changeGAActivity));
                    this.presenter.countDownTimer.start();
                    return;
                }
                return;
            default:
                // The default reply is read only as a ResultResponse; on success it toasts and
                // finishes the activity.
                if (AppHelper.checkResponse((ResultResponse) obj, true)) {
                    ToastUtils.showToast((BaseCoreActivity) this.presenter.activity, this.presenter.getString(R.string.string_bing_ga_success));
                    ((BaseCoreActivity) this.presenter.activity).finish();
                    return;
                }
                return;
        }
    }

    private void clearState() {

    }

    private void reset() {

    }

    private void handleFailure(Throwable th) {

    }

    private void handleError(Throwable th) {

    }
}
