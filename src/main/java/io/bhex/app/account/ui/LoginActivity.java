/*
 * Runs the login screen. It builds its presenter, finds and wires the form views, prefills the
 * account field from MMKV storage, and shows the country-code picker only while the account text
 * is all digits. A tap on the login button either hands the account and password to
 * LoginPresenter.login or posts a quick-authorization request with a verify code and an order id.
 * onActivityResult continues flows that end on this screen: area-code selection (request 17), a
 * captcha token (1) that retries the password login, a two-step verification result (2) sent to
 * the advance authorize endpoint, and request 21, which completes the login. handleLoginSuccess
 * then either clears the activity stack and opens home, or reports to the loginCallback read from
 * the intent in onInitViews and onNewIntent.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;

import app.di.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import app.clicks.EmailSuggestionHelper;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.account.presenter.LoginFlowCallback;
import io.bhex.app.account.presenter.LoginPresenter;
import io.bhex.app.account.presenter.LoginView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.utils.ActivityStack;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.InputView;
import io.bhex.app.view.ObservableScrollView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.LoginResultCarrier;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.account.bean.QuickAuthCreateResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.account.bean.enums.LOGIN_WAY;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import io.bhex.sdk.trade.bean.TwoVerifyBean;
import app.support.LogoutEvent;
import app.base.fragment.ActiveCheckable;
import app.net.callback.CallbackWrapper;
import app.network.NetworkClient;
import app.network.ToastUtils;
import requestbean.TwoVerifyLoginRequest;
import app.chars.AppHelper;

import java.util.regex.Pattern;

/**
 * @Description: Login
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginView> implements LoginView, View.OnClickListener {
    /**
     * Returns the activity itself, so the presenter's view callbacks, and its getUI casts to
     * LoginActivity such as the one in the two-step branch of onActivityResult, reach this
     * instance.
     */
    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    /**
     * Builds the presenter and gives it an AccountInfoModel, which holds a back reference to it,
     * as countDownTimer before returning it to the base class.
     */
    @Override
    public final LoginPresenter createPresenter() {
        LoginPresenter loginPresenter = new LoginPresenter();
        Pattern.compile("1[0-9]{10}");
        loginPresenter.countDownTimer = new AccountInfoModel(6, loginPresenter);
        return loginPresenter;
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    /**
     * DEFAULT_MODE is only ever compared with loginMode. Because loginMode is a final 1, every
     * comparison in onClick sees a non-default mode.
     */
    public static final int DEFAULT_MODE = 0;
    public final int loginMode = 1;

    public TextView mobileCodeText;
    public String areaShortName;
    public LinearLayout mobileCodeLayout;
    public InputView accountInput;
    public View verifyCodeLayout;
    public InputView verifyCodeInput;
    public TextView verifyCodeButton;
    public InputView passwordInput;
    public String loginWay;
    public EmailSuggestionHelper inputHelper;
    /**
     * Null when the screen was opened without a "login_callback" extra: success then goes to home
     * and cancel just finishes. When non-null, onSuccess or onCancel is reported to it before
     * finishing.
     */
    @Nullable
    public LoginResultCarrier loginCallback;
    public boolean codeSelected;

    /**
     * Captcha token from the request-1 result, passed as the last argument of presenter.login. The
     * first press of the login button passes an empty string there instead.
     */
    public String token = "";

    public ActionDispatcher captchaHelper; // 人机验证

    public final boolean isAccountTab = true;
    /**
     * Starting text for the account field. Since isAccountTab is final true, onInitViews reads
     * savedAccountInput and never savedEmailInput.
     */
    public String savedAccountInput = "";
    public String savedEmailInput = "";

    /**
     * One shared callback object is passed to every captcha dialog opened from the get-code
     * button.
     */
    public final MultiCallbackHandler captchaCallback = new MultiCallbackHandler(9, this);

    /**
     * The same watcher instance is attached to the account, password and verify-code inputs in
     * onContentViewSet.
     */
    public final androidx.appcompat.widget.TagTextWatcher textWatcher = new androidx.appcompat.widget.TagTextWatcher(22, this);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public final void onInitViews() {
        captchaHelper = new ActionDispatcher(this); // 初始化人机验证
        NewCoinPairListBean newCoinPairListBean = DataManager.getInstance().latestBean;

        // The intent's "login_callback" parcelable decides how the screen exits. onNewIntent reads
        // it again when the activity is reused.
        Intent intent = getIntent();
        if (intent != null) {
            loginCallback = intent.getParcelableExtra("login_callback");
        }

        TextView textView = viewFinder.find(R.id.slideTilte);
        ObservableScrollView scrollView = viewFinder.find(R.id.scrollView);
        viewFinder.find(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //close keyboard
                AppUtils.hideKeyboard(accountInput.getEditText(), LoginActivity.this);

                // Same exit as the back key in onKeyUp: a caller, if present, is told of the
                // cancel before the activity finishes.
                if (loginCallback == null) {
                    finish();
                } else {
                    loginCallback.onCancel();
                    finish();
                }
            }
        });

        viewFinder.find(R.id.tvSign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //close keyboard
                AppUtils.hideKeyboard(accountInput.getEditText(), LoginActivity.this);
                NavigationUtils.openRegisterPage(LoginActivity.this);
            }
        });

        mobileCodeLayout = viewFinder.find(R.id.mobile_code_linear);
        mobileCodeText = viewFinder.find(R.id.mobile_code);
        accountInput = viewFinder.find(R.id.account_input);
        passwordInput = viewFinder.find(R.id.login_pwd_input);
        passwordInput.setInputMode(2);
        passwordInput.setPaddingLeft(getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12));
        CheckBox checkBox = passwordInput.findViewById(R.id.input_show);
        checkBox.setButtonDrawable(R.drawable.xp_common_eye_selector);

        verifyCodeLayout = viewFinder.find(R.id.verifyCodeRela);
        verifyCodeInput = viewFinder.find(R.id.verify_code_et);
        verifyCodeInput.setPaddingRight(DensityUtils.dp2px(80.0F));
        verifyCodeInput.setInputHint(getString(R.string.string_input_mobile_verify_code));
        verifyCodeButton = viewFinder.find(R.id.get_verify_code);

        // The country-code label starts from the device's country code, normalized and prefixed
        // with "+". Every reader strips the "+" again before sending, so "+86" becomes "86".
        mobileCodeText.setText("+".concat(AppHelper.normalizeCountryCode(AppUtils.getLocalCountryCode(this))));
        // loginWay is fixed to the account-password way here. It is also the MMKV key under which
        // the typed account is saved after a login attempt and on success.
        loginWay = LOGIN_WAY.LOGIN_WAY_ACCOUNT_PASSWD.getLoginWay();
        accountInput.setInputHint(getString(R.string.string_hint_input_mobile_or_email));
        accountInput.setPaddingLeft(getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12));
        mobileCodeLayout.setVisibility(View.GONE);
        passwordInput.setVisibility(View.VISIBLE);
        verifyCodeLayout.setVisibility(View.GONE);
        if (isAccountTab) {
            accountInput.setInputString(savedAccountInput);
        } else {
            accountInput.setInputString(savedEmailInput);
        }
        // Storage is consulted only when no starting text was set. It checks the key named by the
        // current login way first, then a shared fallback key; the mobile and email ways drop a
        // fallback value of the wrong shape.
        if (TextUtils.isEmpty(accountInput.getInputString())) {
            String value = "";
            if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_ACCOUNT_PASSWD.getLoginWay())) {
                value = ((MMKV) SettingsManager.getInstance().storage).decodeString(LOGIN_WAY.LOGIN_WAY_ACCOUNT_PASSWD.getLoginWay(), "");
                if (TextUtils.isEmpty(value)) {
                    value = ((MMKV) SettingsManager.getInstance().storage).decodeString("bhex_email", "");
                }
            } else if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_QUICK_LOGIN.getLoginWay())) {
                value = ((MMKV) SettingsManager.getInstance().storage).decodeString(LOGIN_WAY.LOGIN_WAY_QUICK_LOGIN.getLoginWay(), "");
                if (TextUtils.isEmpty(value)) {
                    value = ((MMKV) SettingsManager.getInstance().storage).decodeString("bhex_phone", "");
                }
            } else if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_MOBILE.getLoginWay())) {
                value = ((MMKV) SettingsManager.getInstance().storage).decodeString(LOGIN_WAY.LOGIN_WAY_MOBILE.getLoginWay(), "");
                if (TextUtils.isEmpty(value)) {
                    value = ((MMKV) SettingsManager.getInstance().storage).decodeString("bhex_email", "");
                    // a stored email address is no mobile number
                    if (!TextUtils.isEmpty(value) && value.contains("@")) {
                        value = "";
                    }
                }
            } else if (loginWay.equals(LOGIN_WAY.LOGIN_WAY_EMAIL.getLoginWay())) {
                value = ((MMKV) SettingsManager.getInstance().storage).decodeString(LOGIN_WAY.LOGIN_WAY_EMAIL.getLoginWay(), "");
                if (TextUtils.isEmpty(value)) {
                    value = ((MMKV) SettingsManager.getInstance().storage).decodeString("bhex_email", "");
                    // The email way keeps the fallback only if it contains "@", so a stored value
                    // such as "12345" leaves the field empty.
                    if (!TextUtils.isEmpty(value) && !value.contains("@")) {
                        value = "";
                    }
                }
            }
            if (!TextUtils.isEmpty(value)) {
                accountInput.setInputString(value);
            }
        }
        // Runs after prefilling, so a stored all-digit account shows the country-code picker
        // straight away.
        updateMobileCodeVisibility();
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.mobile_code_linear).setOnClickListener(this);
        viewFinder.find(R.id.btn_login).setOnClickListener(this);
        viewFinder.find(R.id.get_verify_code).setOnClickListener(this);
        viewFinder.find(R.id.btn_forget_pwd).setOnClickListener(this);
        accountInput.addTextWatcher(textWatcher);
        passwordInput.addTextWatcher(textWatcher);
        verifyCodeInput.addTextWatcher(textWatcher);
        // The suggestion helper wraps the account EditText. onPause and onDestroy dismiss it, and
        // onDestroy also detaches its listeners.
        inputHelper = new EmailSuggestionHelper(accountInput.getEditText());
        mobileCodeLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Uses the bottom edge of mobileCodeLayout to detect the keyboard: the edge moving up
            // calls onSoftShow and moving down calls onSoftDismiss. An unchanged bottom edge does
            // nothing.
            if (bottom < oldBottom) {
                inputHelper.onSoftShow();
            } else if (bottom > oldBottom) {
                inputHelper.onSoftDismiss();
            }
        });
    }

    public final void updateMobileCodeVisibility() {

        String inputString = accountInput.getInputString();
        String MOBILE_CODE_REGEX = "[0-9]+";
        // Counts as a phone number only when it is longer than 3 characters and made entirely of
        // ASCII digits. "1234" qualifies, "123" is too short, and "12a4" fails the whole-string
        // match.
        boolean isMobileNum = inputString != null && (inputString.length() > 3) &&
                inputString.matches(MOBILE_CODE_REGEX);
        mobileCodeLayout.setVisibility(isMobileNum ? View.VISIBLE : View.GONE);
        // The visible case defers its work with post. The hidden case resets the account field's
        // left padding to the 12-space dimension at once.
        if (isMobileNum) {
            mobileCodeLayout.post(new androidx.activity.UiTask(17, this));
        } else {
            accountInput.setPaddingLeft(getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12));
        }
    }

    /**
     * 登录成功
     */
    public final void handleLoginSuccess() {
        // update userinfo from network
        DataManager.getInstance().runRequest(null, false);
        // Refreshes user info, confirms with a toast, and then posts a LogoutEvent on the default
        // EventBus for its subscribers.
        ToastUtils.showToast(this, getString(R.string.string_login_success));

        EventBus.getDefault().post(new LogoutEvent());

        // The account is saved under the current loginWay key so onInitViews can prefill it on the
        // next visit. An empty field leaves the stored value untouched.
        String account = accountInput.getInputString().toString();
        if (!TextUtils.isEmpty(account)) {
            ((MMKV) SettingsManager.getInstance().storage).encode(loginWay, account);
        }

        if (loginCallback == null) {
            // This activity is removed from the stack first, so finishAll closes only the other
            // tracked activities while this one still opens home and then finishes itself.
            ActivityStack.getInstance().removeActivity(this);
            ActivityStack.getInstance().finishAll();
            NavigationUtils.navigateToHome(this);
            finish();
        } else {
            // With a caller present, RESULT_OK is set and onSuccess called before finish, so the
            // starting activity receives the result.
            setResult(Activity.RESULT_OK);
            loginCallback.onSuccess();
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mobile_code_linear:
                // Request code 17 matches the first branch of onActivityResult. The current label
                // and the last chosen short name are passed to the picker.
                NavigationUtils.openAreaCodePicker(this, 17, "area_code", mobileCodeText.getText().toString(), areaShortName);
                return;

            case R.id.get_verify_code:
                // The account field doubles as the phone number. Empty input stops here, before
                // any network check.
                String mobileNumber = accountInput.getInputString();
                if (TextUtils.isEmpty(mobileNumber)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.input_phone_number));
                    return;
                }
                accountInput.setError("");

                if (!AppUtils.isNetworkConnected(this)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }

                ActionDispatcher dispatcher = captchaHelper;
                MultiCallbackHandler callback = captchaCallback;
                // The national code without "+" and the number go to joinUrl. Then the captcha
                // dialog for the "log_in" action opens, and captchaCallback receives its outcome.
                ActionDispatcher.joinUrl(mobileCodeText.getText().toString().replace("+", ""), mobileNumber, false);
                dispatcher.showCaptchaDialog("log_in", callback, false);
                return;

            case R.id.btn_login:

                // This branch checks the network before validating fields, the reverse of the
                // order in the get-code branch.
                if (!AppUtils.isNetworkConnected(this)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }

                String userName = accountInput.getInputString();
                if (TextUtils.isEmpty(userName)) {

                    String hint;
                    // loginMode is 1, so the first hint is never chosen. With isAccountTab true,
                    // the toast asks for a phone number.
                    if (loginMode == DEFAULT_MODE) {
                        hint = getResources().getString(R.string.string_hint_input_mobile_or_email);
                    } else {
                        hint = isAccountTab ? getResources().getString(R.string.input_phone_number)
                                : getResources().getString(R.string.input_email);
                    }

                    ToastUtils.showToast(this, hint);
                    return;
                }
                accountInput.setError("");


                // Both flags are final (loginMode 1, isAccountTab true), so this condition holds
                // and the password path runs. The else branch sends a quick-authorization request.
                if (loginMode != DEFAULT_MODE || isAccountTab) {
                    //验证密码
                    if (TextUtils.isEmpty(passwordInput.getInputString())) {
                        ToastUtils.showToast(this, getResources().getString(R.string.input_pwd));
                        return;
                    }

                    // The password login passes an empty captcha token. A token arriving later as
                    // a request-1 result repeats this call with it.
                    this.presenter.login(this.loginWay, mobileCodeText.getText().toString().
                            replace("+", ""), accountInput, passwordInput, "");
                } else {
                    //验证码
                    String verifyCode = verifyCodeInput.getInputString();
                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtils.showToast(this, getResources().getString(R.string.input_verify));
                        return;
                    }

                    LoginPresenter loginPresenter = this.presenter;
                    String nationalCode = mobileCodeText.getText().toString().replace("+", "");
                    // The order id comes from the presenter's orderIdResponse. If that is null or
                    // holds an empty id, only an invalid-code toast is shown and nothing is sent.
                    OrderIdParamResponse orderIdResponse = loginPresenter.orderIdResponse;
                    if (orderIdResponse == null) {
                        ToastUtils.showGlobalToast(((BaseCoreActivity) loginPresenter.activity).getResources()
                                .getString(R.string.string_verify_code_invalid));
                    } else {
                        String orderId = orderIdResponse.getOrderId();
                        if (TextUtils.isEmpty(orderId)) {
                            ToastUtils.showGlobalToast(((BaseCoreActivity) loginPresenter.activity).getResources()
                                    .getString(R.string.string_verify_code_invalid));
                        } else {
                            LoginFlowCallback flowCallback = new LoginFlowCallback(loginPresenter, 2);
                            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                            builder.url = app.common.AppUtils.quickAuthorize;
                            // PostParamsBuilder.addParam takes the value first and the key second, so
                            // this sends login_type="mobile", national_code=nationalCode and
                            // mobile=userName.
                            builder.addParam("mobile", "login_type");
                            builder.addParam(nationalCode, "national_code");
                            builder.addParam(userName, "mobile");
                            // The helper adds verify_code and order_id and builds the parameters.
                            // The response is parsed as QuickAuthCreateResponse and routed to a
                            // LoginFlowCallback on the presenter.
                            PostParams params = util.StringUtils.addAndBuild(builder, "verify_code", verifyCode, "order_id", orderId);
                            NetworkClient.getInstance().enqueue(params, QuickAuthCreateResponse.class,
                                    new ResponseRouter(12, flowCallback));
                        }
                    }
                }

                // Reached after either path, including when only the invalid-code toast was shown.
                // The typed account is therefore stored before any server answer arrives.
                userName = accountInput.getInputString();
                if (!TextUtils.isEmpty(userName)) {
                    ((MMKV) SettingsManager.getInstance().storage).encode(loginWay, userName);
                }

                return;

            // Hides the keyboard before leaving for the find-password page, as the back and
            // sign-up handlers also do.
            case R.id.btn_forget_pwd:
                AppUtils.hideKeyboard(accountInput.getEditText(), this);
                NavigationUtils.openFindPwdPage(this, false);
                return;

            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes the root view down by the status bar height so the content starts below the
        // status bar.
        viewFinder.find(R.id.rootView).setPadding(0, AppUtils.getStatusBarHeight(this),
                0, 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For an area-code result, a non-empty national code updates the label and remembers the
        // short name for the next picker launch. It also re-checks whether the picker shows, and
        // codeSelected records that the user chose a code.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK && data != null) {
            MobileCodeListBean.MobileCodeBean bean = (MobileCodeListBean.MobileCodeBean) data.getSerializableExtra("mobileCode");
            if (bean != null) {
                String code = bean.getNationalCode();
                if (!TextUtils.isEmpty(code)) {
                    codeSelected = true;
                    areaShortName = bean.getShortName();
                    mobileCodeText.setText("+" + code);
                    updateMobileCodeVisibility();
                }
            }
            return;
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // Keeps the captcha token in the field and retries the button's password login with
            // it.
            token = data.getStringExtra("token");
            LoginPresenter loginPresenter = this.presenter;
            String str = loginWay;
            String replace = mobileCodeText.getText().toString().replace("+", "");
            loginPresenter.login(str, replace, accountInput, passwordInput, token);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // The two-step result carries a request id, auth type, order id and verify code. These
            // are sent as form parameters to authorizeAdvance once the network and input checks
            // pass.
            TwoVerifyBean twoVerifyBean = (TwoVerifyBean) data.getSerializableExtra("twoVerify");
            LoginPresenter loginPresenter2 = this.presenter;
            String str2 = loginWay;
            mobileCodeText.getText().toString().replace("+", "");
            InputView account = accountInput;
            InputView password = passwordInput;
            String requestId = twoVerifyBean.getRequest_id();
            int authType = twoVerifyBean.getAuth_type();
            String orderId = twoVerifyBean.getOrder_id();
            String verifyCode = twoVerifyBean.getVerify_code();
            if (!AppUtils.isNetworkConnected((BaseCoreActivity) loginPresenter2.activity)) {
                BaseCoreActivity activity = (BaseCoreActivity) loginPresenter2.activity;
                ToastUtils.show(activity, R.string.hint_network_not_connect, activity);
                return;
            }
            // validateInput decides whether the request is sent. When it passes, the email
            // suggestions and the soft keyboard are dismissed before the request is built.
            if (loginPresenter2.validateInput(str2, account, password)) {
                LoginActivity loginActivity = (LoginActivity) loginPresenter2.getUI();
                EmailSuggestionHelper helper = loginActivity.inputHelper;
                if (helper != null) {
                    helper.dismiss();
                }
                ((InputMethodManager) loginActivity.getSystemService("input_method"))
                        .hideSoftInputFromWindow(loginActivity.accountInput.getWindowToken(), 0);
                TwoVerifyLoginRequest request = new TwoVerifyLoginRequest();
                request.requestId = requestId;
                request.authType = authType;
                request.orderId = orderId;
                request.verifyCode = verifyCode;
                // The wrapped LoginFlowCallback is bound to the presenter's UI, and the reply is
                // parsed as a UserInfoBean.
                CallbackWrapper callbackWrapper = CallbackWrapper.wrap(loginPresenter2.getUI(), new LoginFlowCallback(loginPresenter2, 0));
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.authorizeAdvance;
                builder.addParam(request.requestId, "request_id");
                builder.addParam(request.authType, "auth_type");
                builder.addParam(request.orderId, "order_id");
                builder.addParam(request.verifyCode, "verify_code");
                PostParams params = builder.build();
                NetworkClient.getInstance().enqueue(params, UserInfoBean.class, callbackWrapper);
            }
        } else {
            // Request code 21 with RESULT_OK completes the login directly through
            // handleLoginSuccess.
            if ((requestCode == 21) && (resultCode == Activity.RESULT_OK)) {
                handleLoginSuccess();
            }
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up in the same way as the back button: hide the keyboard, report
        // the cancel to any caller, then finish. Returning false skips super.onKeyUp for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.hideKeyboard(accountInput.getEditText(), this);
            if (loginCallback == null) {
                finish();
            } else {
                loginCallback.onCancel();
                finish();
            }
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance takes the new intent's callback, replacing any earlier one. It becomes
        // null when the new intent lacks the extra.
        if (intent != null) {
            loginCallback = intent.getParcelableExtra("login_callback");
        }
    }

    @Override
    public final void onDestroy() {
        // Locks and dismisses the helper, then detaches it from the EditText. The ViewTreeObserver
        // calls are guarded because removing listeners from an observer that is no longer alive
        // throws IllegalStateException.
        if (inputHelper != null) {
            inputHelper.locked = true;
            inputHelper.dismiss();
            EditText editText = inputHelper.editText;
            editText.removeTextChangedListener(inputHelper);
            if (editText.getViewTreeObserver().isAlive()) {
                editText.getViewTreeObserver().removeOnGlobalFocusChangeListener(inputHelper.focusListener);
                editText.getViewTreeObserver().removeOnGlobalLayoutListener(inputHelper.layoutListener);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Closes the suggestion popup when the screen leaves the foreground. The helper stays
        // attached to its EditText.
        if (inputHelper != null) {
            inputHelper.dismiss();
        }
        super.onPause();
    }
}
