/*
 * Lets the user replace their bound Google Authenticator. It needs one verification code, sent by
 * email or SMS depending on how the account was registered, plus a current code from the old
 * authenticator and one from the new one. The presenter starts with an empty orderId and an
 * AccountInfoModel countdown. The code request goes through the ActionDispatcher with
 * verifyCodeCallback. Submit refuses while the presenter's orderId is empty; otherwise it posts
 * both GA codes, the order id and the verification code to the alterGa endpoint. The screen can
 * also copy the displayed key to the clipboard, and the home button closes it.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.TagTextWatcher;

import com.ie.exchange.R;

import app.di.DensityUtils;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.support.UserManager;
import util.StringUtils;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.account.presenter.GoogleAuthCallback;
import io.bhex.app.account.presenter.GoogleAuthPresenter;
import io.bhex.app.account.presenter.TransferView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.UserInfoBean;

public class ChangeGAActivity extends BaseActivity<GoogleAuthPresenter, TransferView> implements TransferView, View.OnClickListener {

    public static final int DEFAULT_TYPE = 0;

    public InputView accountInput;
    public InputView verifyCodeInput;
    public InputView oldGaInput;
    public InputView newGaInput;
    /**
     * True for every registerType other than 1. It stays false when no user info is loaded, which
     * makes the code request use "sms".
     */
    public boolean isEmailRegister;
    public ActionDispatcher verifyCodeSender;
    public TextView getVerifyCodeView;

    /**
     * Handed to the ActionDispatcher along with each code request.
     */
    public final ActionRouter verifyCodeCallback = new ActionRouter(3, this);
    /**
     * Shared by the old GA, new GA and verification code inputs.
     */
    public final TagTextWatcher inputWatcher = new TagTextWatcher(17, this);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_change_ga_layout;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        GoogleAuthPresenter authPresenter = new GoogleAuthPresenter();
        // An empty orderId is the state that the submit check treats as "no valid verification
        // code yet".
        authPresenter.orderId = "";
        authPresenter.countDownTimer = new AccountInfoModel(2, authPresenter);
        return authPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        verifyCodeSender = new ActionDispatcher(this);
        oldGaInput = (InputView) viewFinder.findView(R.id.oldGA);
        newGaInput = (InputView) viewFinder.findView(R.id.newGA);
        verifyCodeInput = (InputView) viewFinder.findView(R.id.verify_code_et);
        accountInput = (InputView) viewFinder.findView(R.id.account_input);
        verifyCodeInput = (InputView) viewFinder.findView(R.id.verify_code_et);

        verifyCodeInput.setPaddingRight(DensityUtils.dp2px(80.0f));

        getVerifyCodeView = (TextView) viewFinder.findView(R.id.get_verify_code);

        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();

        if (null != userInfoBean){
            // Registration type 1 prefills the mobile number; any other type prefills the email.
            // The same flag later picks the code channel.
            if (userInfoBean.getRegisterType() == 1) {
                isEmailRegister = false;
                String mobile = userInfoBean.getMobile();
                accountInput.setInputString(mobile);
            } else {
                isEmailRegister = true;
                String email = userInfoBean.getEmail();
                accountInput.setInputString(email);
            }
        }

        ((TextView) viewFinder.findView(R.id.ga_bind_tips_b)).setText(getString(R.string.string_ga_bind_tips_b,
                getString(R.string.app_name)));
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.ga_key_copy).setOnClickListener(this);
        viewFinder.findView(R.id.btn_sure).setOnClickListener(this);
        viewFinder.findView(R.id.get_verify_code).setOnClickListener(this);

        oldGaInput.addTextWatcher(inputWatcher);
        newGaInput.addTextWatcher(inputWatcher);
        verifyCodeInput.addTextWatcher(inputWatcher);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ga_key_copy:
                // Copies whatever text the ga_keystore view currently shows.
                AppUtils.copyToClipboard(this, ((TextView) viewFinder.findView(R.id.ga_keystore))
                        .getText().toString(), false, 0);
                break;

            case R.id.get_verify_code:
                verifyCodeSender.sendEmptyCaptchaToken(isEmailRegister ? "email" : "sms", verifyCodeCallback);
                break;

            case R.id.btn_sure: {
                // Checks run in a fixed order: verification code, old GA code, new GA code,
                // network, then the presenter's order id. Each failure shows one toast and stops.
                String vc = verifyCodeInput.getInputString();
                if (TextUtils.isEmpty(vc)) {
                    ToastUtils.show(this, getResources().getString(R.string.input_verify));
                    return;
                }
                verifyCodeInput.setError("");

                String oldGoogle = oldGaInput.getInputString();
                if (TextUtils.isEmpty(oldGoogle)) {
                    ToastUtils.show(this,getResources().getString(R.string.input_old_google_verify_code));
                    return;
                }
                oldGaInput.setError("");
                String newGoogle = newGaInput.getInputString();
                if (TextUtils.isEmpty(newGoogle)) {
                    ToastUtils.show(this,getResources().getString(R.string.input_new_google_verify_code));
                    return;
                }
                newGaInput.setError("");

                if (!AppUtils.isNetworkAvailable(this)) {
                    ToastUtils.show(this,getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                GoogleAuthPresenter authPresenter = presenter;
                // the order id comes from a previously requested verify code
                if (TextUtils.isEmpty(authPresenter.orderId)) {
                    // This toast is shown through the presenter's activity and string lookup
                    // rather than through this activity directly.
                    ToastUtils.show((BaseCoreActivity) authPresenter.activity,
                            authPresenter.getString(R.string.string_verify_code_invalid));
                    return;
                }
                String orderId = authPresenter.orderId;
                // Index 2 routes the result to the GoogleAuthCallback branch for the final change
                // request.
                GoogleAuthCallback callback = new GoogleAuthCallback(authPresenter, 2);
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.alterGa;
                builder.addParam(oldGoogle, "original_ga_code");
                builder.addParam(newGoogle, "alter_ga_code");
                // The order id and verification code are added together with the build step; the
                // two GA codes were added through the builder beforehand.
                PostParams params = StringUtils.addParamsAndBuild(builder, "order_id", orderId, "verify_code", vc);
                NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
                break;
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, but super still runs for every item, and its return value is
        // what gets returned.
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
