/*
 * Collects an email address, an email verification code and a mobile verification code, and posts
 * all three with two order ids to the bind-email endpoint. createPresenter sets up the presenter
 * that holds both order ids and one countdown per code button. onInitViews looks up the views, and
 * onContentViewSet then wires the listeners. onClick either starts a code request or runs the
 * submit checks. Submitting only goes ahead once both order ids, which start empty, have been
 * replaced with non-empty values. setCodeButtonEnabled and setCodeButtonText change the two code
 * buttons and are public, so other classes can call them.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.TagTextWatcher;

import com.ie.exchange.R;

import app.network.NetworkClient;
import app.network.ToastUtils;
import util.StringUtils;
import io.bhex.app.account.presenter.BindEmailCallback;
import io.bhex.app.account.presenter.BindEmailPresenter;
import io.bhex.app.account.presenter.EmailBindView;
import io.bhex.app.account.presenter.EmailCountDown;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.support.UserManager;
import app.di.DensityUtils;

public class BindEmailActivity extends BaseActivity<BindEmailPresenter, EmailBindView>
        implements EmailBindView, View.OnClickListener {

    /**
     * Assigned 0 in the static block below and not read anywhere in this class.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public InputView emailInput;
    public InputView accountInput;
    public InputView emailVerifyCodeEt;
    public InputView mobileVerifyCodeEt;
    public TextView emailCodeButton;
    public TextView mobileCodeButton;
    public ActionDispatcher dispatcher;
    /**
     * Passed to the dispatcher as the callback for the email captcha request in onClick.
     */
    public final MultiCallbackHandler callbackHandler = new MultiCallbackHandler(1, this);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_layout_bind_email;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        // Both order ids start as empty strings, and the submit branch of onClick treats an empty
        // id as a code that was never requested and refuses to post.
        BindEmailPresenter bindEmailPresenter = new BindEmailPresenter();
        bindEmailPresenter.emailOrderId = "";
        bindEmailPresenter.mobileOrderId = "";
        // The two countdowns share the presenter and differ only in the second argument: 0 for the
        // email timer and 1 for the mobile timer.
        bindEmailPresenter.emailTimer = new EmailCountDown(bindEmailPresenter, 0);
        bindEmailPresenter.mobileTimer = new EmailCountDown(bindEmailPresenter, 1);
        return bindEmailPresenter;
    }

    @Override
    public final void onContentViewSet() {
        // All three buttons use this activity as their listener, so onClick tells them apart by
        // view id.
        viewFinder.find(R.id.get_email_verify_code).setOnClickListener(this);
        viewFinder.find(R.id.get_mobile_verify_code).setOnClickListener(this);
        viewFinder.find(R.id.btn_sure).setOnClickListener(this);
        // The same watcher is attached to the three editable fields. accountInput is not watched
        // because onInitViews fills it from the stored user.
        emailInput.addTextWatcher(textWatcher);
        // This needs emailInput and both code fields to be set already, so onInitViews must have
        // run before this method.
        emailVerifyCodeEt.addTextWatcher(textWatcher);
        mobileVerifyCodeEt.addTextWatcher(textWatcher);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        dispatcher = new ActionDispatcher(this);
        emailInput = (InputView) viewFinder.find(R.id.email_input);
        accountInput = (InputView) viewFinder.find(R.id.account_input);
        mobileVerifyCodeEt = (InputView) viewFinder.find(R.id.mobile_verify_code_et);
        // Keeps 80dp, converted to pixels by DensityUtils, free on the right side of the code
        // field's text.
        mobileVerifyCodeEt.setPaddingRight(DensityUtils.dp2px(80.0F));
        emailVerifyCodeEt = (InputView) viewFinder.find(R.id.email_verify_code_et);
        emailVerifyCodeEt.setPaddingRight(DensityUtils.dp2px(80.0F));
        emailCodeButton = (TextView) viewFinder.find(R.id.get_email_verify_code);
        mobileCodeButton = (TextView) viewFinder.find(R.id.get_mobile_verify_code);

        // When no user info is stored, accountInput is left empty. With register type 1 it shows
        // the phone number, and with any other type it shows the email.
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getRegisterType() == 1) {//注册用户 1  手机注册
                String phone = userInfo.getMobile();
                accountInput.setInputString(phone);
            } else {
                String email = userInfo.getEmail();
                accountInput.setInputString(email);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // To request an email code, the email field must be non-empty and the network available;
        // only then is a captcha token sent through the dispatcher for "email".
        if (id == R.id.get_email_verify_code) {
            String emailString = emailInput.getInputString();
            if (TextUtils.isEmpty(emailString)) {
                ToastUtils.showToast(this, getResources().getString(R.string.input_email));
                return;
            }
            // Clears any error left on the field by an earlier attempt.
            emailInput.setError("");

            if (!AppUtils.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, getResources().getString(R.string.hint_network_not_connect));
                return;
            }

            dispatcher.sendEmptyCaptchaToken("email", callbackHandler);
        } else if (id == R.id.get_mobile_verify_code) {
            // Unlike the email button, the mobile button has no input or network check: it asks
            // directly for an order id of type "6", with a callback tagged 1.
            app.chars.AppHelper.requestOrderIdByType(false, "6", new BindEmailCallback(presenter, 1));
        } else if (id == R.id.btn_sure) {
            // The checks run in this order: email, email code, mobile code, network, and then the
            // two order ids. The first one that fails shows a single toast and returns, so the
            // user sees only one problem at a time.
            String email = emailInput.getInputString();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showToast(this, getResources().getString(R.string.input_email));
                return;
            }
            emailInput.setError("");

            String emailVerifyCode = emailVerifyCodeEt.getInputString();
            if (TextUtils.isEmpty(emailVerifyCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.string_input_email_verify_code));
                return;
            }
            emailVerifyCodeEt.setError("");

            String mobileVerifyCode = mobileVerifyCodeEt.getInputString();
            if (TextUtils.isEmpty(mobileVerifyCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.string_input_mobile_verify_code));
                return;
            }
            mobileVerifyCodeEt.setError("");

            if (!AppUtils.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, getResources().getString(R.string.hint_network_not_connect));
                return;
            }

            // 两个验证码都需要先获取到 order id
            if (TextUtils.isEmpty(presenter.emailOrderId)) {
                ToastUtils.showToast((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_verify_code_invalid));
                return;
            }
            if (TextUtils.isEmpty(presenter.mobileOrderId)) {
                ToastUtils.showToast((BaseCoreActivity) presenter.activity, presenter.getString(R.string.string_verify_code_invalid));
                return;
            }
            // The email, email order id and email code go onto the builder as named params. The
            // mobile order id and mobile code are then added as "order_id" and "verify_code" when
            // the final params are built.
            String emailOrderId = presenter.emailOrderId;
            String mobileOrderId = presenter.mobileOrderId;
            BindEmailCallback callback = new BindEmailCallback(presenter, 2);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.bindEmail;
            builder.addParam(email, "email");
            builder.addParam(emailOrderId, "email_order_id");
            builder.addParam(emailVerifyCode, "email_verify_code");
            PostParams params = StringUtils.buildPostParams(builder, "order_id", mobileOrderId, "verify_code", mobileVerifyCode);
            // The response is parsed as a ResultResponse and handled by the callback tagged 2.
            NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
        }
    }


    /**
     * Shared by the three editable inputs in onContentViewSet. It is declared after onClick but is
     * still set during construction, before any lifecycle method runs.
     */
    public final TagTextWatcher textWatcher = new TagTextWatcher(13, this);

    /**
     * isEmail picks which button changes. The text color is set to the primary color whether the
     * button is being enabled or disabled.
     */
    public final void setCodeButtonEnabled(boolean isEmail, boolean enabled) {
        if (isEmail) {
            emailCodeButton.setEnabled(enabled);
            emailCodeButton.setTextColor(AppUtils.getPrimaryColor(this));
        } else {
            mobileCodeButton.setEnabled(enabled);
            mobileCodeButton.setTextColor(AppUtils.getPrimaryColor(this));
        }
    }

    /**
     * Both branches pass the same colors and differ only in which button they change. name and the
     * space-joined text get the primary and secondary colors respectively.
     */
    public final void setCodeButtonText(String name, String text, boolean isEmail) {
        if (isEmail) {
            AppUtils.setTwoColorText(emailCodeButton, name, StringUtils.concat(" ", text),
                    AppUtils.getPrimaryColor(this), AppUtils.getSecondaryColor(this));
        } else {
            AppUtils.setTwoColorText(mobileCodeButton, name, StringUtils.concat(" ", text),
                    AppUtils.getPrimaryColor(this), AppUtils.getSecondaryColor(this));
        }
    }

}
