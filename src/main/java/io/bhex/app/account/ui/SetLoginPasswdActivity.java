/*
 * Two-step screen that first asks the server for a verification code and then submits a new login
 * password together with that code. The presenter is an OrderDetailState: its orderId field is
 * posted as order_id by the save request, and its countDownTimer is an AccountInfoModel. Both
 * network calls report to SetPasswordCallback with that same state, kind 0 for the send-code reply
 * and kind 1 for the save reply. onInitViews must run before onContentViewSet, because the latter
 * attaches watchers and listeners to the views the former looks up.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.network.ToastUtils;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.account.presenter.OrderDetailState;
import io.bhex.app.account.presenter.SetPasswordCallback;
import io.bhex.app.account.presenter.SetPasswordView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.SetPasswdVerifyCodeResponse;

/**
 * Sets a login password for an account that has none: a code is sent to the account, then the
 * new password, typed twice, is saved with that code. Opened from the "set login password" prompt.
 */
public class SetLoginPasswdActivity extends BaseActivity<OrderDetailState, SetPasswordView> implements SetPasswordView, View.OnClickListener {

    public InputView passwordInput;
    public InputView confirmInput;
    public InputView verifyCodeInput;
    // The send-code button; the countdown writes its seconds here.
    public TextView sendCodeButton;
    public TextView mobileCodeText;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        OrderDetailState state = new OrderDetailState();
        // Kind 7 counts down on this screen's send-code button.
        state.countDownTimer = new AccountInfoModel(7, state);
        // orderId starts empty, and onClick refuses to save while it is empty by showing the
        // invalid-code toast, so a save can go through only after something sets it on this state.
        state.orderId = "";
        return state;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_set_login_passwd_layout;
    }

    @Override
    public final void onInitViews() {
        passwordInput = (InputView) findViewById(R.id.passwd_new);
        confirmInput = (InputView) findViewById(R.id.passwd_new2);
        verifyCodeInput = (InputView) findViewById(R.id.verify_code_et);
        sendCodeButton = (TextView) findViewById(R.id.get_verify_code);
        // mobileCodeText is the same TextView as sendCodeButton, not a second view.
        mobileCodeText = sendCodeButton;
        // The confirm button starts disabled, and this class never enables it again; the watcher
        // attached to both password fields is given this activity.
        findViewById(R.id.btn_sure).setEnabled(false);
    }

    @Override
    public final void onContentViewSet() {
        androidx.appcompat.widget.TagTextWatcher watcher = new androidx.appcompat.widget.TagTextWatcher(25, this);
        passwordInput.addTextWatcher(watcher);
        confirmInput.addTextWatcher(watcher);
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        OrderDetailState state = presenter;
        // The connectivity check runs first for both buttons, so while offline neither the code
        // request nor the save is sent.
        if (!AppUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, getString(R.string.hint_network_not_connect));
            return;
        }
        if (v.getId() == R.id.get_verify_code) {
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.setPasswordSendCode;
            NetworkClient.getInstance().enqueue(builder.build(), SetPasswdVerifyCodeResponse.class, new SetPasswordCallback(state, 0));
        } else if (v.getId() == R.id.btn_sure) {
            String password = passwordInput.getInputString();
            String confirm = confirmInput.getInputString();
            String code = verifyCodeInput.getInputString();
            // Checks run in a fixed order and stop at the first failure: for abc1 and abc2 with no
            // code typed, only the mismatch toast appears. Two empty password fields count as
            // equal here.
            if (!password.equals(confirm)) {
                ToastUtils.showToast(this, getString(R.string.string_input_two_passwd_no_equal));
                return;
            }
            if (TextUtils.isEmpty(state.orderId)) {
                ToastUtils.showToast(this, getString(R.string.string_verify_code_invalid));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(this, getString(R.string.input_verify));
                return;
            }
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.setPassword;
            // addParam takes the value first and the parameter name second.
            builder.addParam(state.orderId, "order_id");
            builder.addParam(code, "verify_code");
            // Both typed passwords go through id.AppUtils.md5Hex before sending; the typed text
            // itself is not posted.
            builder.addParam(id.AppUtils.md5Hex(password), "password1");
            builder.addParam(id.AppUtils.md5Hex(confirm), "password2");
            NetworkClient.getInstance().enqueue(builder.build(), ResultResponse.class, new SetPasswordCallback(state, 1));
        }
    }
}
