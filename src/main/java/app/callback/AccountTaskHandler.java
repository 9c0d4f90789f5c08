package app.callback;

import app.chars.AppHelper;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.network.response.BaseResponse;
import request.JsonParseCallback;

/**
 * Submit replies of account screens, by kind. Kind 14 is the KYC photo submit: the screen shows
 * loading while it runs, and a checked success closes it.
 */
public final class AccountTaskHandler extends JsonParseCallback {
    public final int kind;
    public final Object target;

    public AccountTaskHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStart() {
        if (kind == 14) {
            ((BaseActivity) target).showLoadingHint("");
        }
    }

    @Override
    public void onFinish() {
        if (kind == 14) {
            ((BaseActivity) target).hideLoading();
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (kind == 14 && AppHelper.checkResponse((BaseResponse) response, true)) {
            ((BaseActivity) target).finish();
        }
    }
}
