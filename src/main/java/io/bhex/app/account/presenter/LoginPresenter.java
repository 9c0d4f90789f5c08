/*
 * Presenter for the login screen. When the UI is ready it subscribes a mobile-code callback to the
 * "area_code" topic. login() checks connectivity and validates both fields, hides the input helper
 * and keyboard, then builds and enqueues a POST to the authorize URL whose BindBean result goes to
 * a ResponseCallback. The static finishLogin runs after a successful login: when UserManager
 * reports needRelogin it calls setRelogin(true) and clears DensityUtils.loginRequired, then tells
 * the LoginActivity to handle success.
 */
package io.bhex.app.account.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.ie.exchange.R;

import app.callback2.ResponseCallback;
import app.network.ToastUtils;
import app.di.DensityUtils;
import form.LoginParams;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.BindBean;
import io.bhex.sdk.account.bean.enums.LOGIN_WAY;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import task.TaskScheduler;
import app.support.UserManager;
public final class LoginPresenter extends BaseAppCompatActivity<LoginView> {

    public OrderIdParamResponse orderIdResponse;
    public AccountInfoModel countDownTimer;

    public static void finishLogin(LoginPresenter presenter) {
        if (UserManager.getInstance().needRelogin) {
            UserManager.getInstance().setRelogin(true);
            DensityUtils.loginRequired = false;
        }
        ((LoginActivity) presenter.getUI()).handleLoginSuccess();
    }

    @Override
    public void onUIReady(BaseCoreActivity baseCoreActivity, LoginView activeCheckable) {
        super.onUIReady(baseCoreActivity, activeCheckable);
        // The subscription is made after the base class has bound the activity and view, and the
        // callback holds this presenter.
        TaskScheduler.subscribe("area_code", new MobileCodeCallback(this));
    }

    /**
     * Returns false at the first empty field and sets an error on it, checking the account first
     * and then the password. The account message depends on loginWay; an unrecognised way sets no
     * message but still fails. Fields that pass have their error cleared with an empty string.
     */
    public final boolean validateInput(String loginWay, InputView accountView, InputView pwdView) {
        if (TextUtils.isEmpty(accountView.getInputString())) {
            if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_ACCOUNT_PASSWD.getLoginWay())) {
                accountView.setError(((BaseCoreActivity) activity).getResources().getString(R.string.string_hint_input_mobile_or_email));
            } else if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_QUICK_LOGIN.getLoginWay())) {
                accountView.setError(((BaseCoreActivity) activity).getResources().getString(R.string.input_phone_number));
            } else if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_MOBILE.getLoginWay())) {
                accountView.setError(((BaseCoreActivity) activity).getResources().getString(R.string.input_phone_number));
            } else if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_EMAIL.getLoginWay())) {
                accountView.setError(((BaseCoreActivity) activity).getResources().getString(R.string.input_email));
            }
            return false;
        } else {
            accountView.setError("");
        }
        accountView.setError("");
        if (TextUtils.isEmpty(pwdView.getInputString())) {
            pwdView.setError(((BaseCoreActivity) activity).getResources().getString(R.string.input_pwd));
            return false;
        }
        pwdView.setError("");
        return true;
    }

    public void login(String loginState, String mobileCode, InputView accountView, InputView pwdView, String captcha) {
        // Offline, a toast is shown and no request is built.
        if (!AppUtils.isNetworkConnected((BaseCoreActivity) this.activity)) {
            BaseCoreActivity activity = (BaseCoreActivity) this.activity;
            ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            return;
        } else if (!validateInput(loginState, accountView, pwdView)) {
            return;
        } else {
            String account = accountView.getInputString();
            String pass = pwdView.getInputString();
            boolean isMobile;
            // The input helper is dismissed only when present; the keyboard is then hidden using
            // the account input's window token.
            if (((LoginActivity) getUI()).inputHelper != null) {
                ((LoginActivity) getUI()).inputHelper.dismiss();
            }
            InputMethodManager inputMethodManager = (InputMethodManager) ((LoginActivity) getUI()).getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(((LoginActivity) getUI()).accountInput.getWindowToken(), 0);
            LoginParams loginParams = new LoginParams();
            // Only the mobile login way runs the account through formatAccount together with
            // mobileCode and "."; other ways send the typed account as is.
            if (loginState.equals(LOGIN_WAY.LOGIN_WAY_MOBILE.getLoginWay())) {
                loginParams.account = ToastUtils.formatAccount(mobileCode, ".", account);
            } else {
                loginParams.account = account;
            }
            // Numeric accounts are sent together with the national code
            if (account != null && account.length() > 3) {
                isMobile = account.matches("[0-9]+");
                if (isMobile) {
                    loginParams.nationalCode = mobileCode;
                }
            }
            loginParams.pwd = pass;
            loginParams.captcha_response = captcha;
            loginParams.captcha_id = "YOUR_RECAPTCHA_SITE_KEY";
            // The callback receives the raw typed account and the login way, not the formatted
            // username.
            ResponseCallback callback = new ResponseCallback(this, account, loginState);
            final PostParamsBuilder p = com.bumptech.glide.CommonHelper.newPostParams();
            p.url = app.common.AppUtils.authorize;
            p.addParam(loginParams.account, "username");
            // addParam takes the value first and the key second. The password is sent as its MD5
            // hex digest rather than the typed text.
            p.addParam(id.AppUtils.md5Hex(loginParams.pwd), "password");
            p.addParam(loginParams.captcha_response, "captcha_response");
            p.addParam(loginParams.captcha_id, "captcha_id");
            p.addParam(loginParams.challenge, "challenge");
            final PostParams params = p.build();
            // nationalCode is put into the built parameter map only when the numeric-account check
            // set it, so email and short accounts omit the key.
            if (!TextUtils.isEmpty(loginParams.nationalCode)) {
                params.postParams().put("nationalCode", loginParams.nationalCode);
            }
            NetworkClient.getInstance().enqueue(params, BindBean.class, callback);
        }
    }
}
