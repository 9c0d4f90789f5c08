/*
 * Validates an email address or phone number from an input view and, when one is present, posts a
 * request asking the server to send a verification code to it, carrying the captcha token the
 * caller supplies. The boolean argument picks the channel: email goes to the sendEmailVerifyCode
 * endpoint, while phone goes to sendSmsVerifyCode with the national dialling code added. The reply
 * is parsed as OrderParamResponse and delivered to a RequestObserver wrapped around the
 * presenter's current UI.
 */
package io.bhex.app.account.presenter;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ie.exchange.R;

import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.OrderParamResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import request.CaptchaRequest;
import app.net.callback.CallbackWrapper;

public final class CaptchaPresenter extends BaseAppCompatActivity {
    public String primaryOrderId;
    public String secondaryOrderId;
    public AccountInfoModel countDownTimer;

    public final void sendVerifyCode(boolean z, String str, InputView inputView, String str2) {
        String inputString = inputView.getInputString();
        // An empty account shows an error message chosen by channel and sends nothing.
        if (TextUtils.isEmpty(inputString)) {
            Resources resources;
            int resId;
            if (z) {
                resources = ((BaseCoreActivity) this.activity).getResources();
                resId = R.string.input_email;
            } else {
                resources = ((BaseCoreActivity) this.activity).getResources();
                resId = R.string.input_phone_number;
            }
            inputView.setError(resources.getString(resId));
            return;
        }
        // Clears any earlier error so that a valid entry no longer shows one.
        inputView.setError("");
        CaptchaRequest captchaRequest = new CaptchaRequest();
        captchaRequest.bEmail = z;
        captchaRequest.account = inputString;
        captchaRequest.token = str2;
        captchaRequest.captcha_id = "YOUR_RECAPTCHA_SITE_KEY";
        // The mobile code argument is used only for phone requests and is ignored for email.
        if (!z) {
            captchaRequest.mobileCode = str;
        }
        CallbackWrapper wrap = CallbackWrapper.wrap(getUI(), new RequestObserver(this, z, 4));
        PostParams postParams;
        if (captchaRequest.bEmail) {
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.sendEmailVerifyCode;
            // Both branches send type 3, and addParam and put both take the value first and the
            // key second.
            builder.addParam("3", "type");
            builder.put(captchaRequest.account, "email");
            builder.put(captchaRequest.token, "captcha_response");
            builder.put(captchaRequest.captcha_id, "captcha_id");
            postParams = builder.build();
        } else {
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.sendSmsVerifyCode;
            builder.addParam("3", "type");
            builder.put(captchaRequest.mobileCode, "national_code");
            builder.put(captchaRequest.account, "mobile");
            builder.put(captchaRequest.token, "captcha_response");
            builder.put(captchaRequest.captcha_id, "captcha_id");
            postParams = builder.build();
        }
        NetworkClient.getInstance().enqueue(postParams, OrderParamResponse.class, wrap);
    }
}
