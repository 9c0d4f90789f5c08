/*
 * Handles the response that supplies a KYC verification link. A loading hint shows while the
 * request runs. On an accepted response, a URL that starts with http is opened for viewing. A
 * rejected response or a network error finishes the presenter's activity.
 */
package io.bhex.app.account.presenter;

import android.content.Intent;
import android.net.Uri;

import request.JsonParseCallback;
import io.bhex.app.account.ui.KycHighAuthActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.account.bean.kyc.KycVeriffResponse;
import app.chars.AppHelper;
public final class KycVerifyCallback extends JsonParseCallback
{
    public final KycVeriffPresenter presenter;

    public KycVerifyCallback(KycVeriffPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {

        ((BaseActivity)presenter.getUI()).showLoadingHint("");

    }

    @Override
    public final void onFinish() {

        ((BaseActivity)presenter.getUI()).hideLoading();

    }

    @Override
    public final void onSuccess(Object kycVeriffResponse) {

        KycVeriffResponse response = (KycVeriffResponse)kycVeriffResponse;

        if (AppHelper.checkResponse(response, true)) {

            KycVeriffResponse.VerificationInfo verification = response.getVerification();
            // The UI must be a KycHighAuthActivity here, or the cast throws ClassCastException.
            BaseActivity activity = (KycHighAuthActivity)presenter.getUI();
            String url = verification.getUrl();
            // A null, empty or non-http URL opens nothing, and the activity stays open.
            if (url != null && !url.isEmpty() && url.startsWith("http")) {
                // Prefer the stock browser, fall back to any app that can view the link.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    // Pinning the package makes startActivity throw when that browser is not
                    // installed, which moves control to the unpinned fallback below.
                    intent.setPackage("com.android.browser");
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        return;
                    } catch (Exception e1) {
                        // If no app can open the link either, the failure is dropped and the user
                        // stays on the screen.
                        return;
                    }
                }
            }

            return;
        }

        ((BaseCoreActivity)presenter.activity).finish();

    }

    @Override
    public final void onError(Throwable e) {

        ((BaseCoreActivity)presenter.activity).finish();

    }
}
