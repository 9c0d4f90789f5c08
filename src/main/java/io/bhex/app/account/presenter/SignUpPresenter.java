/*
 * Supports the sign-up screen. When the UI starts, it fires two refreshes through
 * AccountRefreshCallback: one built with 1 through CrashReportHolder.request, and one built with 0
 * through DataManager.fetch. sendCaptcha checks the network and the input, builds a
 * CaptchaRequest, and posts it to the email or SMS code endpoint with type "1". The
 * OrderParamResponse reply goes to a RequestObserver built with the email flag and 11, wrapped
 * with the attached view.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import request.CaptchaRequest;
import app.network.ToastUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.OrderParamResponse;
import io.bhex.sdk.data_manager.DataManager;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.util5.CrashReportHolder;
import app.net.callback.CallbackWrapper;

public final class SignUpPresenter extends BaseAppCompatActivity
{

    public boolean lqController;

    public String account;

    public String mobileCode;

    public AccountInfoModel countDownTimer;

    @Override
    public final void onUIStart()
    {
        CrashReportHolder.request(new AccountRefreshCallback(this, 1));
        DataManager.getInstance().fetch(new AccountRefreshCallback(this, 0), false);
        return;
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable)
    {
        // The view must be an OrderParamView, or the cast throws ClassCastException.
        super.onUIReady(baseCoreActivity, (OrderParamView)activeCheckable);
    }

    /**
     * The mobileCode parameter hides the field of the same name; this method only reads the
     * parameter, and only on the SMS path.
     */
    public final void sendCaptcha(boolean bEmail, String mobileCode, InputView inputView, String token)
    {
        if (!AppUtils.isNetworkConnected((BaseCoreActivity) activity))
        {
            BaseCoreActivity baseCoreActivity = (BaseCoreActivity) activity;
            // Without a connection it shows only a toast; no error is set on the input and nothing
            // is sent.
            ToastUtils.showToast(baseCoreActivity,R.string.hint_network_not_connect,baseCoreActivity);

            return;
        }

        String inputString;
        CaptchaRequest captchaRequest;

        inputString = inputView.getInputString();
        // Empty input stops before any request and shows an error that asks for an email or a
        // phone number, depending on bEmail.
        if (TextUtils.isEmpty(inputString))
        {

            inputView.setError(bEmail ? ((BaseCoreActivity) activity).getResources().getString(R.string.input_email) : ((BaseCoreActivity) activity).getResources().getString(R.string.input_phone_number));

            return;
        }

        // Clears an error left by an earlier empty attempt before the request goes out.
        inputView.setError("");

        captchaRequest = new CaptchaRequest();

        captchaRequest.bEmail = bEmail;

        captchaRequest.account = inputString;

        captchaRequest.captcha_id = "YOUR_RECAPTCHA_SITE_KEY";

        if (!bEmail)
        {

            captchaRequest.mobileCode = mobileCode;

        }

        captchaRequest.token = token;

        CallbackWrapper callbackWrapper = CallbackWrapper.wrap(getUI(), new RequestObserver(this,bEmail,11));

        PostParams postParams;

        // Both branches share the callback and the captcha fields; they differ only in endpoint
        // and in sending email versus national_code plus mobile.
        if (captchaRequest.bEmail)
        {

            PostParamsBuilder postParamsBuilder = com.bumptech.glide.CommonHelper.newPostParams();

            postParamsBuilder.url = app.common.AppUtils.commonSendEmailVerifyCode;

            postParamsBuilder.addParam("1", "type");

            postParamsBuilder.addParam(captchaRequest.account, "email");

            postParamsBuilder.addParam(captchaRequest.token, "captcha_response");

            postParamsBuilder.addParam(captchaRequest.captcha_id, "captcha_id");

            postParamsBuilder.addParam(captchaRequest.challenge, "challenge");

            postParams = postParamsBuilder.build();

            NetworkClient.getInstance().enqueue(postParams, OrderParamResponse.class, callbackWrapper);

        }
        else
        {

            PostParamsBuilder postParamsBuilder = com.bumptech.glide.CommonHelper.newPostParams();

            postParamsBuilder.url = app.common.AppUtils.commonSendSmsVerifyCode;

            postParamsBuilder.addParam("1", "type");

            postParamsBuilder.addParam(captchaRequest.mobileCode, "national_code");

            postParamsBuilder.addParam(captchaRequest.account, "mobile");

            postParamsBuilder.addParam(captchaRequest.token, "captcha_response");

            postParamsBuilder.addParam(captchaRequest.captcha_id, "captcha_id");

            postParamsBuilder.addParam(captchaRequest.challenge, "challenge");

            postParams = postParamsBuilder.build();

            NetworkClient.getInstance().enqueue(postParams, OrderParamResponse.class, callbackWrapper);

        }

        return;
    }

    /** Order ids of the last email and SMS codes sent; sign-up sends the one of its account type. */
    public String emailOrderId;

    public String mobileOrderId;

    /** Whether sign-up needs an invite code. */
    public boolean inviteCodeRequired;
}
