package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.support.UserManager;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.account.presenter.ContextPresenter;
import io.bhex.app.account.presenter.FinancePasswdCodeCallback;
import io.bhex.app.account.presenter.RequestObserver;
import io.bhex.app.account.presenter.SetPasswordView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.OrderParamResponse;
import io.bhex.sdk.account.bean.UserInfoBean;

/**
 * Sets the fund (trade) password, or changes it when one is already bound (extra "isBindTradePwd"):
 * a code is sent to the account's mobile (mobile sign-up) or email, then the new password, typed
 * twice, is saved with that code. The code's order id is kept in the presenter's action.
 */
public class FinancePasswdActivity extends BaseActivity<ContextPresenter, SetPasswordView> implements SetPasswordView, View.OnClickListener {

    /** The code type sent with the code request for the fund password. */
    public static final String CODE_TYPE = "7";

    public InputView passwordInput;
    public InputView confirmPasswordInput;
    public InputView verifyCodeInput;
    // The send-code button; the countdown (AccountInfoModel kind 3) writes its seconds here.
    public TextView codeButton;
    // True when a fund password is already bound, so saving changes it.
    public boolean isModify;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        ContextPresenter presenter = new ContextPresenter();
        presenter.receiver = new AccountInfoModel(3, presenter);
        presenter.action = "";
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_finance_passwd_layout;
    }

    @Override
    public final void onInitViews() {
        isModify = getIntent().getBooleanExtra("isBindTradePwd", false);
        ((TopBar) findViewById(R.id.topBar)).setTitle(getString(R.string.string_finance_passwd));
        passwordInput = (InputView) findViewById(R.id.passwd_new);
        confirmPasswordInput = (InputView) findViewById(R.id.passwd_new2);
        verifyCodeInput = (InputView) findViewById(R.id.verify_code_et);
        codeButton = (TextView) findViewById(R.id.get_verify_code);
        findViewById(R.id.btn_sure).setEnabled(false);
    }

    @Override
    public final void onContentViewSet() {
        androidx.appcompat.widget.TagTextWatcher watcher = new androidx.appcompat.widget.TagTextWatcher(19, this);
        passwordInput.addTextWatcher(watcher);
        confirmPasswordInput.addTextWatcher(watcher);
        codeButton.setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        presenter.receiver.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        ContextPresenter state = presenter;
        if (!AppUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, getString(R.string.hint_network_not_connect));
            return;
        }
        if (v.getId() == R.id.get_verify_code) {
            UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
            // registerType 1 signed up by mobile and gets the code by SMS; every other value by email.
            boolean byMobile = userInfo != null && userInfo.getRegisterType() == 1;
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = byMobile ? app.common.AppUtils.sendSmsVerifyCode : app.common.AppUtils.sendEmailVerifyCode;
            builder.addParam(CODE_TYPE, "type");
            NetworkClient.getInstance().enqueue(builder.build(), OrderParamResponse.class, new FinancePasswdCodeCallback(state));
        } else if (v.getId() == R.id.btn_sure) {
            String password = passwordInput.getInputString();
            String confirm = confirmPasswordInput.getInputString();
            String code = verifyCodeInput.getInputString();
            if (!password.equals(confirm)) {
                ToastUtils.showToast(this, getString(R.string.string_input_two_passwd_no_equal));
                return;
            }
            if (TextUtils.isEmpty(state.action)) {
                ToastUtils.showToast(this, getString(R.string.string_verify_code_invalid));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(this, getString(R.string.input_verify));
                return;
            }
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.setTradePwd;
            builder.addParam(state.action, "order_id");
            builder.addParam(code, "verify_code");
            builder.addParam(id.AppUtils.md5Hex(password), "trade_pwd");
            builder.addParam(id.AppUtils.md5Hex(confirm), "trade_pwd2");
            // RequestObserver kind 3 toasts "set" or "changed" by isModify and closes the screen.
            NetworkClient.getInstance().enqueue(builder.build(), ResultResponse.class, new RequestObserver(state, isModify, 3));
        }
    }
}
