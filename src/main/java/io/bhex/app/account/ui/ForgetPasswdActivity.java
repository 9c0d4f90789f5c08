/*
 * Runs the first step of password recovery: it collects an email or mobile account and a
 * verification code, then posts them to the matching check URL. The code's order id comes from the
 * CaptchaPresenter, and the response goes to AccountActionCallback. Tapping the code button opens
 * a captcha dialog that reports to callbackHandler, while the area-code picker and the 2FA step
 * return through onActivityResult. isEmail picks the error text, the order id slot, the URL and
 * the parameter names together. onInitViews must run before any click, because switchMode and
 * checkAccount use the views it finds.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import app.account.callback.AccountActionCallback;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.common.AppUtils;
import app.network.NetworkClient;
import app.network.ToastUtils;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.account.presenter.ForgetPasswdView;
import io.bhex.app.account.presenter.CaptchaPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.view.InputView;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.FindPwdCheckResponse;
import io.bhex.sdk.account.bean.MobileCodeListBean;

/**
 * Forgot password, step 1: an email or mobile account gets a verification code (after the
 * captcha), and the code is checked. The check opens the 2FA step (result code 22) or the reset
 * password screen.
 */
public class ForgetPasswdActivity extends BaseActivity<CaptchaPresenter, ForgetPasswdView> implements ForgetPasswdView, View.OnClickListener {

    /**
     * Starts true but is overwritten by switchMode in onInitViews, and again by each tab click.
     */
    public boolean isEmail = true;
    public InputView accountInput;
    public InputView verifyCodeInput;
    public TextView countryCodeText;
    public TextView codeButton;
    public ActionDispatcher dispatcher;
    /**
     * Built once with this activity, so every captcha dialog opened from this screen reports to
     * the same handler.
     */
    public final MultiCallbackHandler callbackHandler = new MultiCallbackHandler(5, this);

    @Override
    public final BaseAppCompatActivity createPresenter() {
        CaptchaPresenter presenter = new CaptchaPresenter();
        // Both order ids start empty; a check is refused until the matching code was sent.
        presenter.primaryOrderId = "";
        presenter.secondaryOrderId = "";
        presenter.countDownTimer = new AccountInfoModel(5, presenter);
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_forget_passwd_layout;
    }

    @Override
    public final void onInitViews() {
        // The dispatcher is created before the views are found, because the get-code click needs
        // it to show the captcha.
        dispatcher = new ActionDispatcher(this);
        // These lookups must come before switchMode below, which reads countryCodeText and
        // accountInput.
        accountInput = viewFinder.find(R.id.account_input);
        verifyCodeInput = viewFinder.find(R.id.verify_code_et);
        countryCodeText = viewFinder.find(R.id.country_code);
        codeButton = viewFinder.find(R.id.get_verify_code);
        // The login screen's recovery sheet passes the chosen channel; email is the default.
        switchMode(getIntent().getBooleanExtra("isEmail", true));
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.tab_email).setOnClickListener(this);
        viewFinder.find(R.id.tab_mobile).setOnClickListener(this);
        countryCodeText.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        viewFinder.find(R.id.btn_next).setOnClickListener(this);
    }

    /**
     * Email mode hides the area code; mobile mode shows it.
     */
    public final void switchMode(boolean email) {
        isEmail = email;
        countryCodeText.setVisibility(email ? View.GONE : View.VISIBLE);
        // Clears any error left from the other mode, such as an empty-email message after
        // switching to mobile.
        accountInput.setError("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_email) {
            switchMode(true);
        } else if (id == R.id.tab_mobile) {
            switchMode(false);
        } else if (id == R.id.country_code) {
            // Request code 19 must match the branch in onActivityResult that reads the
            // "mobileCode" extra.
            startActivityForResult(new Intent(this, MobileCodeListActivity.class), 19);
        } else if (id == R.id.get_verify_code) {
            // The account is checked first, so no captcha opens while the field is empty.
            if (TextUtils.isEmpty(accountInput.getInputString())) {
                accountInput.setError(getString(isEmail ? R.string.input_email : R.string.input_phone_number));
                return;
            }
            // The captcha's ticket reaches MultiCallbackHandler kind 5, which sends the code.
            dispatcher.showCaptchaDialog("find_pwd", callbackHandler, false);
        } else if (id == R.id.btn_next) {
            checkAccount();
        }
    }

    private void checkAccount() {
        String account = accountInput.getInputString();
        if (TextUtils.isEmpty(account)) {
            accountInput.setError(getString(isEmail ? R.string.input_email : R.string.input_phone_number));
            return;
        }
        String verifyCode = verifyCodeInput.getInputString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, getString(R.string.input_verify));
            return;
        }
        CaptchaPresenter captchaPresenter = presenter;
        // Each mode keeps its own order id slot. If a code is sent in email mode and the user then
        // switches to mobile, secondaryOrderId is still empty and the check is refused.
        String orderId = isEmail ? captchaPresenter.primaryOrderId : captchaPresenter.secondaryOrderId;
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.show(this, getString(R.string.string_verify_code_invalid));
            return;
        }
        // The displayed "+86" becomes "86". In email mode the value is still computed and passed
        // to the callback, but it is not posted.
        String nationalCode = countryCodeText.getText().toString().replace("+", "");
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        if (isEmail) {
            builder.url = AppUtils.emailFindPwdCheck;
            // addParam takes the value first and the parameter name second.
            builder.addParam(account, "email");
        } else {
            builder.url = AppUtils.mobileFindPwdCheck;
            builder.addParam(nationalCode, "national_code");
            builder.addParam(account, "mobile");
        }
        builder.addParam(orderId, "order_id");
        builder.addParam(verifyCode, "verify_code");
        // The callback receives the presenter, the mode, the account and the national code
        // alongside the parsed FindPwdCheckResponse.
        NetworkClient.getInstance().enqueue(builder.build(), FindPwdCheckResponse.class,
                new AccountActionCallback(captchaPresenter, isEmail, account, nationalCode));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, before this screen's own request codes.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 19 && resultCode == Activity.RESULT_OK && data != null) {
            MobileCodeListBean.MobileCodeBean bean = (MobileCodeListBean.MobileCodeBean) data.getSerializableExtra("mobileCode");
            // A missing bean or an empty national code leaves the previously shown area code
            // unchanged.
            if (bean != null && !TextUtils.isEmpty(bean.getNationalCode())) {
                countryCodeText.setText("+" + bean.getNationalCode());
            }
        } else if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            // The 2FA step went on to the reset; this step is done.
            finish();
        }
    }
}
