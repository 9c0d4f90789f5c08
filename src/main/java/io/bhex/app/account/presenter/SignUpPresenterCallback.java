package io.bhex.app.account.presenter;

import android.app.Activity;

import com.ie.exchange.R;

import java.io.IOException;

import app.chars.AppHelper;
import app.network.ToastUtils;
import app.support.UserManager;
import io.bhex.app.account.ui.SignUpActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.exception.NetException;
import io.bhex.sdk.account.bean.UserInfoBean;
import request.JsonParseCallback;

/**
 * Callback of the sign-up screen's presenter. Type 2 handles the sign-up result: the new user's
 * info is saved, the user is logged in and the screen closes with RESULT_OK, which the login
 * screen waits for.
 */
public final class SignUpPresenterCallback extends JsonParseCallback {

    public final SignUpPresenter presenter;
    public final int type;

    public SignUpPresenterCallback(SignUpPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onStart() {
        ((SignUpActivity) presenter.getUI()).showLoadingHint(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.string_loading_hint_text));
    }

    @Override
    public void onFinish() {
        ((SignUpActivity) presenter.getUI()).hideLoading();
    }

    @Override
    public void onError(Throwable th) {
        // A NetException shows as "code:message"; another IOException counts as no network, the
        // rest as a server error.
        BaseCoreActivity activity = (BaseCoreActivity) presenter.activity;
        if (th instanceof NetException) {
            NetException netException = (NetException) th;
            ToastUtils.showToast(activity, netException.getCode() + ":" + netException.getShowMessage());
        } else if (th instanceof IOException) {
            ToastUtils.showResToast(activity, R.string.hint_network_not_connect, activity);
        } else {
            ToastUtils.showResToast(activity, R.string.server_error, activity);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        if (AppHelper.checkResponse(userInfoBean, true)) {
            UserManager.getInstance().saveUserInfo(userInfoBean);
            // The server's session is the new user's, so the app counts as logged in, as after a login.
            UserManager.getInstance().setLoginState(true);
            SignUpActivity activity = (SignUpActivity) presenter.getUI();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
