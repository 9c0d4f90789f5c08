package verify;

import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import request.JsonParseCallback;

/**
 * Verification codes for a logged-in user, sent to the address typed in once the captcha passed.
 * type names the business the code is for; the reply carries the order id the code is checked
 * under.
 */
public final class VerifyCodeApi {

    public static void sendEmailCode(String type, String email, String captcha, JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.c.G();
        builder.url = app.common.AppUtils.sendEmailVerifyCode;
        builder.addParam(type, "type");
        builder.addParam(email, "email");
        builder.addParam(captcha, "captcha_response");
        NetworkClient.getInstance().enqueue(util.StringUtils.addAndBuild(builder, "captcha_id", "YOUR_RECAPTCHA_SITE_KEY",
                "challenge", ""), OrderIdParamResponse.class, callback);
    }

    public static void sendMobileCode(String type, String mobile, String captcha, String nationalCode, JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.c.G();
        builder.url = app.common.AppUtils.sendSmsVerifyCode;
        builder.addParam(type, "type");
        builder.addParam(nationalCode, "national_code");
        builder.addParam(mobile, "mobile");
        builder.addParam(captcha, "captcha_response");
        NetworkClient.getInstance().enqueue(util.StringUtils.addAndBuild(builder, "captcha_id", "YOUR_RECAPTCHA_SITE_KEY",
                "challenge", ""), OrderIdParamResponse.class, callback);
    }
}
