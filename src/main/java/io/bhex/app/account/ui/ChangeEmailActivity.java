/*
 * Lets the signed-in user change their account email, using codes sent to the old email, to the
 * new email and to either the mobile number or Google Authenticator. The presenter starts with
 * three empty order-id strings and three CodeCountDownTimer objects numbered 0 to 2. The old-email
 * and mobile code requests go through AppHelper.requestOrderIdByType with a ChangeEmailCallback.
 * The new-email request goes through the ActionDispatcher with emailCodeCallback. On submit, the
 * activity reads the order ids the presenter holds and posts them with every entered code.
 * setGetCodeEnabled and setGetCodeText let other code update the old-email and mobile code
 * buttons.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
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
import app.chars.AppHelper;
import io.bhex.app.account.presenter.ChangeEmailCallback;
import io.bhex.app.account.presenter.CodeCountDownTimer;
import io.bhex.app.account.presenter.InputFormPresenter;
import io.bhex.app.account.presenter.KycContract;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.UserInfoBean;

public class ChangeEmailActivity extends BaseActivity<InputFormPresenter, KycContract> implements KycContract, View.OnClickListener {

    public static final int DEFAULT_TYPE = 0;

    public InputView mobileVerifyCodeInput;
    public InputView emailVerifyCodeInput;
    public InputView accountInput;
    public InputView emailInput;
    public ActionDispatcher verifyCodeSender;
    public TextView getEmailCodeView;
    public TextView getMobileCodeView;
    public InputView oldEmailInput;
    public InputView oldEmailVerifyCodeInput;
    public TextView getOldEmailCodeView;
    public InputView gaVerifyCodeInput;
    /**
     * Chooses which second factor btn_sure requires. It is set only in onInitViews, so it stays
     * false when no user info is loaded, and then the mobile code is required.
     */
    public boolean gaBound = false;

    /**
     * Passed to sendEmptyCaptchaToken when the new-email code is requested.
     */
    public final MultiCallback emailCodeCallback = new MultiCallback(4, this);
    /**
     * One watcher shared by the new-email, new-email code, mobile code and GA code inputs,
     * attached in onContentViewSet.
     */
    public final TagTextWatcher inputWatcher = new TagTextWatcher(16, this);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_layout_change_email;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        // Seeds the three order-id strings as empty rather than null, so submit always reads a
        // string even if no code was ever requested. Each timer gets the same presenter and its
        // own index.
        InputFormPresenter formPresenter = new InputFormPresenter();
        formPresenter.secondValue = "";
        formPresenter.firstValue = "";
        formPresenter.thirdValue = "";
        formPresenter.firstItem = new CodeCountDownTimer(formPresenter, 0);
        formPresenter.secondItem = new CodeCountDownTimer(formPresenter, 1);
        formPresenter.thirdItem = new CodeCountDownTimer(formPresenter, 2);
        return formPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        verifyCodeSender = new ActionDispatcher(this);
        // All view fields must be bound here before onContentViewSet, which adds watchers to
        // several of them.
        oldEmailInput = (InputView) viewFinder.findView(com.ie.exchange.R.id.old_email_input);
        emailInput = (InputView) viewFinder.findView(R.id.email_input);
        accountInput = (InputView) viewFinder.findView(R.id.account_input);
        mobileVerifyCodeInput = (InputView) viewFinder.findView(R.id.mobile_verify_code_et);

        // Each of the three code inputs gets the same 80 dp right padding, converted to pixels.
        mobileVerifyCodeInput.setPaddingRight(DensityUtils.dp2px(80.0f));

        emailVerifyCodeInput = (InputView) viewFinder.findView(R.id.email_verify_code_et);

        emailVerifyCodeInput.setPaddingRight(DensityUtils.dp2px(80.0f));

        oldEmailVerifyCodeInput = (InputView) viewFinder.findView(R.id.old_email_verify_code_et);

        oldEmailVerifyCodeInput.setPaddingRight(DensityUtils.dp2px(80.0f));

        getOldEmailCodeView = (TextView) viewFinder.findView(R.id.get_old_email_verify_code);
        getEmailCodeView = (TextView) viewFinder.findView(R.id.get_email_verify_code);
        getMobileCodeView = (TextView) viewFinder.findView(R.id.get_mobile_verify_code);

        gaVerifyCodeInput = (InputView) viewFinder.findView(R.id.ga_verify_code_et);
        // The field stands alone when it is shown (no label), so it names itself.
        gaVerifyCodeInput.setInputHint(getString(R.string.input_google_verify_code));

        // With no user info, neither branch runs: no field is prefilled and every view keeps the
        // visibility set by its layout.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        if (null != userInfoBean) {
            String email = userInfoBean.getEmail();
            String mobile = userInfoBean.getMobile();
            oldEmailInput.setInputString(email);
            if (userInfoBean.isBindGA()) {
                // with Google Authenticator bound, its code replaces the mobile code
                gaBound = true;
                // relativeLayout2 is always given the opposite visibility of the GA input, and the
                // account input matches relativeLayout2. So exactly one second-factor section is
                // shown once user info exists.
                accountInput.setVisibility(View.GONE);
                viewFinder.findView(R.id.ga_verify_code_et).setVisibility(View.VISIBLE);

                viewFinder.findView(R.id.relativeLayout2).setVisibility(View.GONE);

            } else {
                gaBound = false;
                accountInput.setVisibility(View.VISIBLE);
                accountInput.setInputString(mobile);
                viewFinder.findView(R.id.ga_verify_code_et).setVisibility(View.GONE);
                viewFinder.findView(R.id.relativeLayout2).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.get_old_email_verify_code).setOnClickListener(this);
        viewFinder.findView(R.id.get_email_verify_code).setOnClickListener(this);
        viewFinder.findView(R.id.get_mobile_verify_code).setOnClickListener(this);
        viewFinder.findView(R.id.btn_sure).setOnClickListener(this);

        emailInput.addTextWatcher(inputWatcher);
        emailVerifyCodeInput.addTextWatcher(inputWatcher);
        mobileVerifyCodeInput.addTextWatcher(inputWatcher);
        gaVerifyCodeInput.addTextWatcher(inputWatcher);

    }

    @Override
    public void onClick(View view) {
        // Ids other than the four code and submit views fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.get_email_verify_code:
                // The new-email code needs the target address typed in first. An empty field only
                // shows a toast, and setError("") clears any earlier field error once the check
                // passes.
                if (TextUtils.isEmpty(emailInput.getInputString())) {
                    ToastUtils.show(this,getResources().getString(R.string.input_email));
                    return;
                }

                emailInput.setError("");

                if (!AppUtils.isNetworkAvailable(this)) {
                    ToastUtils.show(this,getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                // "email" selects the code channel, and the answer arrives on emailCodeCallback
                // rather than on a ChangeEmailCallback.
                verifyCodeSender.sendEmptyCaptchaToken("email", emailCodeCallback);
                break;
            case R.id.get_old_email_verify_code:
                // The old-email code goes through AppHelper.requestOrderIdByType with flag true. The mobile code
                // below uses flag false. Each uses its own callback index on the presenter.
                AppHelper.requestOrderIdByType(true, "25", new ChangeEmailCallback(presenter, 1));
                break;
            case R.id.get_mobile_verify_code:
                // Same request type as the old-email code but with flag false and callback index
                // 2.
                AppHelper.requestOrderIdByType(false, "25", new ChangeEmailCallback(presenter, 2));
                break;
            case R.id.btn_sure: {
                // Checks run in a fixed order: old-email code, new email, new-email code, then the
                // GA or mobile code depending on gaBound. Only after those does it check the
                // network. The first failure shows a toast and returns, so the user sees one
                // message at a time and nothing is sent.
                String oldEmailVerifyCode = oldEmailVerifyCodeInput.getInputString();
                if (TextUtils.isEmpty(oldEmailVerifyCode)) {
                    ToastUtils.show(this,getResources().getString(R.string.string_input_old_email_verify_code));
                    return;
                }
                oldEmailVerifyCodeInput.setError("");
                String email = emailInput.getInputString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(this,getResources().getString(R.string.input_email));
                    return;
                }
                emailInput.setError("");
                String emailVerifyCode = emailVerifyCodeInput.getInputString();
                if (TextUtils.isEmpty(emailVerifyCode)) {
                    ToastUtils.show(this,getResources().getString(R.string.string_input_email_verify_code));
                    return;
                }
                emailVerifyCodeInput.setError("");

                String gaVerifyCode = gaVerifyCodeInput.getInputString();
                String mobileVerifyCode = mobileVerifyCodeInput.getInputString();
                if (gaBound) {
                    if (TextUtils.isEmpty(gaVerifyCode)) {
                        ToastUtils.show(this,getResources().getString(R.string.input_google_verify_code));
                        return;
                    }
                    gaVerifyCodeInput.setError("");
                } else {
                    if (TextUtils.isEmpty(mobileVerifyCode)) {
                        ToastUtils.show(this,getResources().getString(R.string.string_input_mobile_verify_code));
                        return;
                    }
                    mobileVerifyCodeInput.setError("");
                }

                if (!AppUtils.isNetworkAvailable(this)) {
                    ToastUtils.show(this,getResources().getString(R.string.hint_network_not_connect));
                    return;
                }

                // The order ids are read from the presenter at submit time. secondValue is sent as
                // the old-email id, firstValue as the new-email id and thirdValue as the mobile
                // id. Any id still holds "" if it was never filled in.
                InputFormPresenter formPresenter = presenter;
                String oldEmailOrderId = formPresenter.secondValue;
                String emailOrderId = formPresenter.firstValue;
                String mobileOrderId = formPresenter.thirdValue;
                // Index 3 marks this ChangeEmailCallback as the final submit, as distinct from the
                // code requests that use 1 and 2.
                ChangeEmailCallback callback = new ChangeEmailCallback(formPresenter, 3);
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.alterEmail;
                // addParam takes the value first and the key second.
                builder.addParam(oldEmailOrderId, "original_email_order_id");
                builder.addParam(oldEmailVerifyCode, "original_email_verify_code");
                builder.addParam(email, "email");
                builder.addParam(emailOrderId, "alter_email_order_id");
                builder.addParam(emailVerifyCode, "alter_email_verify_code");
                builder.addParam(mobileOrderId, "mobile_order_id");
                builder.addParam(mobileVerifyCode, "mobile_verify_code");
                // Both the mobile code and the GA code are sent whichever one was validated. The
                // one not checked carries whatever its hidden field holds.
                PostParams params = StringUtils.addParamsAndBuild(builder, "mobile_verify_code", mobileVerifyCode,
                        "ga_verify_code", gaVerifyCode);
                NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
                break;
            }
            default:
                break;
        }
    }

    /**
     * isOldEmail picks the old-email button; otherwise the mobile button is used, and no path here
     * reaches the new-email button. The text colour is reset to the default colour whether the
     * button is being enabled or disabled.
     */
    public final void setGetCodeEnabled(boolean isOldEmail, boolean enabled) {
        if (isOldEmail) {
            getOldEmailCodeView.setEnabled(enabled);
            getOldEmailCodeView.setTextColor(AppUtils.getDefaultTextColor(this));
        } else {
            getMobileCodeView.setEnabled(enabled);
            getMobileCodeView.setTextColor(AppUtils.getDefaultTextColor(this));
        }
    }

    /**
     * Draws text in the default colour and sub, prefixed by a space, in the accent colour on the
     * same button that setGetCodeEnabled would pick for isOldEmail.
     */
    public final void setGetCodeText(String text, String sub, boolean isOldEmail) {
        if (isOldEmail) {
            AppUtils.setTwoColorText(getOldEmailCodeView, text, StringUtils.concat(" ", sub),
                    AppUtils.getDefaultTextColor(this), AppUtils.getAccentColor(this));
        } else {
            AppUtils.setTwoColorText(getMobileCodeView, text, StringUtils.concat(" ", sub),
                    AppUtils.getDefaultTextColor(this), AppUtils.getAccentColor(this));
        }
    }

}
