/*
 * Runs the account sign-up screen, where the user registers with either an email address or a
 * mobile number plus area code. onInitViews looks up the views and sets defaults. onContentViewSet
 * then wires listeners onto fields that onInitViews assigned, so it must run after it. onResume
 * reads the register option from DataManager to hide the tabs or lock the area code. A
 * verification code is requested through ActionDispatcher's captcha dialog, and a token that comes
 * back in onActivityResult goes to presenter.sendCaptcha. The presenter's emailOrderId or
 * mobileOrderId must be non-empty before the submit path will post the request. The emailMode flag
 * picks the account type and is shared by validation, request building, email suggestions and
 * padding.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import task.TaskScheduler;
import app.net.callback.CallbackWrapper;
import app.ui.clicks.ClickHandler;
import com.ie.exchange.R;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.di.DensityUtils;
import app.country.code.EmailDomains;
import io.bhex.app.account.EmailAutocomplete$Mode;
import io.bhex.app.account.presenter.SignUpPresenter;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.account.presenter.MobileCodeCallback;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.account.presenter.OrderParamView;
import io.bhex.app.account.presenter.SignUpPresenterCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.FontUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.EmailSuggestionPanel;
import io.bhex.app.view.InputView;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.LoginResultCarrier;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.config.bean.IndexConfigBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import request.SignUpRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * @Description: 注册页面
 */
public class SignUpActivity extends BaseActivity<SignUpPresenter, OrderParamView>
        implements OrderParamView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    public static final int DEFAULT_VALUE;

    public InputView accountInput;
    public InputView passwordInput;
    public LinearLayout pwdHintLayout;
    public TextView pwdHintOne, pwdHintTwo, pwdHintThree;
    public InputView confirmPasswordInput;
    public InputView verifyCodeInput;
    public InputView inviteCodeInput;
    public TextView verifyCodeButton;
    public TextView mobileCodeText;
    public LinearLayout mobileCodeLayout;
    public Button signUpButton;
    public CheckBox protocolCheckBox;
    public EmailSuggestionPanel emailSuggestionPanel;
    public TextView inviteCodeToggle;
    public ActionDispatcher verifyCodeSender;

    /**
     * Short name of the chosen area. It is set by the picker result or applyMobileCode and handed
     * back to the picker when it is reopened.
     */
    public String areaShortName;
    /**
     * Starts false, meaning mobile mode, which matches the phone hint and visible area-code row
     * set up in onInitViews.
     */
    public boolean emailMode = false;
    /**
     * Becomes true only for register option 4 in onResume and is never reset here. While true,
     * tapping the area-code row does not open the picker.
     */
    public boolean fixedAreaCode = false;
    /**
     * Tracks whether the invite-code field is shown. Each tap on the toggle flips it along with
     * the arrow icon and visibility.
     */
    public boolean inviteCodeExpanded = false;
    /**
     * Lets onResume apply a forced account type only once. Without it, every resume would run
     * switchAccountType and wipe the typed input.
     */
    private boolean accountTypeApplied = false;

    public LoginResultCarrier loginResultCarrier;  //登录结果回调

    public IndexConfigBean indexConfig;

    /**
     * Handed to the captcha dialog when a verification code is requested.
     */
    public final MultiCallback sendCodeCallback = new MultiCallback(13, this);
    /**
     * Attached to all five inputs, while accountWatcher is attached only to the account field.
     */
    public final SignUpTextWatcher inputWatcher = new SignUpTextWatcher(this, 0);
    public final SignUpTextWatcher accountWatcher = new SignUpTextWatcher(this, 1);

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_signup_layout;
    }

    @Override
    public final void onContentViewSet() {
        signUpButton.setOnClickListener(this);
        viewFinder.findView(R.id.signup_mobile_code_linear).setOnClickListener(this);
        viewFinder.findView(R.id.tv_invite_code_input).setOnClickListener(this);
        viewFinder.findView(R.id.get_verify_code).setOnClickListener(this);
        viewFinder.findView(R.id.signup_protocol).setOnClickListener(this);
        viewFinder.findView(R.id.privacy_protocol).setOnClickListener(this);
        viewFinder.findView(R.id.tab_a_rela).setOnClickListener(this);
        viewFinder.findView(R.id.tab_b_rela).setOnClickListener(this);
        protocolCheckBox.setOnCheckedChangeListener(this);

        // The account field carries both watchers, so every edit there fires the shared watcher
        // and the account-specific one.
        accountInput.addTextWatcher(inputWatcher);
        accountInput.addTextWatcher(accountWatcher);
        passwordInput.addTextWatcher(inputWatcher);
        confirmPasswordInput.addTextWatcher(inputWatcher);
        verifyCodeInput.addTextWatcher(inputWatcher);
        inviteCodeInput.addTextWatcher(inputWatcher);

        // The three focus listeners use different indices. Only the confirm field uses this
        // activity's own onFocusChange, which checks the confirm value against the password.
        passwordInput.setOnFocusChangeListener(new SignUpFocusChangeListener(this, 0));
        confirmPasswordInput.setOnFocusChangeListener(this);
        inviteCodeInput.setOnFocusChangeListener(new SignUpFocusChangeListener(this, 1));

        accountInput.setOnFocusChangeListener(new SignUpFocusChangeListener(this, 2));

        // Both password fields start with the clear icon hidden. For the confirm field,
        // onFocusChange shows it again while the field has focus.
        setClearIconVisible(passwordInput, false);
        setClearIconVisible(confirmPasswordInput, false);
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        // The order ids start as empty strings, so the submit checks fail with "verify code
        // invalid" until a code request stores an id. switchAccountType cancels the countDownTimer
        // created here.
        SignUpPresenter signUpPresenter = new SignUpPresenter();
        signUpPresenter.emailOrderId = "";
        signUpPresenter.mobileOrderId = "";
        signUpPresenter.countDownTimer = new AccountInfoModel(8, signUpPresenter);
        return signUpPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        // The activity is its own view for the presenter, which is why presenter.getUI() is cast
        // back to SignUpActivity elsewhere.
        return this;
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final void onInitViews() {
        // Created before any click can reach the send-code branch, which calls showCaptchaDialog
        // on it.
        verifyCodeSender = new ActionDispatcher(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Left null when the intent has no "login_callback" extra.
            loginResultCarrier = intent.getParcelableExtra("login_callback");
        }

        NewCoinPairListBean coinPairListBean = DataManager.getInstance().latestBean;
        viewFinder.findView(R.id.ivBack).setOnClickListener(new SignUpClickListener(this, 0));
        viewFinder.findView(R.id.tvLogin).setOnClickListener(new SignUpClickListener(this, 1));

        mobileCodeLayout = (LinearLayout) viewFinder.findView(R.id.signup_mobile_code_linear);

        ((TextView) viewFinder.findView(R.id.tab_a_name)).setText(getString(R.string.string_email));
        ((TextView) viewFinder.findView(R.id.tab_b_name)).setText(getString(R.string.string_mobile_number));

        ((TextView) viewFinder.findView(R.id.tab_a_name)).setTypeface(FontUtils.getMediumFont(this));
        ((TextView) viewFinder.findView(R.id.tab_b_name)).setTypeface(FontUtils.getMediumFont(this));

        signUpButton = (Button) viewFinder.findView(R.id.btn_signup);
        mobileCodeText = (TextView) viewFinder.findView(R.id.signup_mobile_code);
        accountInput = (InputView) viewFinder.findView(R.id.login_mobile_input);
        emailSuggestionPanel = (EmailSuggestionPanel) viewFinder.findView(R.id.signup_email_suggestion_panel);

        passwordInput = (InputView) viewFinder.findView(R.id.login_pwd_input);
        pwdHintLayout = (LinearLayout) viewFinder.findView(R.id.ll_pwd_hint);
        pwdHintOne = (TextView) viewFinder.findView(R.id.pwd_hint_1);
        pwdHintTwo = (TextView) viewFinder.findView(R.id.pwd_hint_2);
        pwdHintThree = (TextView) viewFinder.findView(R.id.pwd_hint_3);

        confirmPasswordInput = (InputView) viewFinder.findView(R.id.login_pwd2_input);
        verifyCodeInput = (InputView) viewFinder.findView(R.id.verify_code_et);

        // The same 12-step spacing dimension is reused as left padding for every input and again
        // in adjustInputPadding.
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12);
        passwordInput.setPaddingLeft(horizontalPadding);
        confirmPasswordInput.setPaddingLeft(horizontalPadding);
        verifyCodeInput.setPaddingLeft(horizontalPadding);
        // The verification code field gets an 80dp right inset instead of the shared dimension.
        verifyCodeInput.setPaddingRight(DensityUtils.dpToPx(80.0F));

        verifyCodeButton = (TextView) viewFinder.findView(R.id.get_verify_code);
        inviteCodeToggle = (TextView) viewFinder.findView(R.id.tv_invite_code_input);
        inviteCodeInput = (InputView) viewFinder.findView(R.id.invite_code_input);
        inviteCodeInput.setPaddingLeft(horizontalPadding);
        protocolCheckBox = (CheckBox) viewFinder.findView(R.id.signup_protocol_checkbox);

        accountInput.setInputHint(getString(R.string.input_new_phone_number));

        passwordInput.setInputHint(getString(R.string.input_pwd));
        passwordInput.setInputMode(2);
        CheckBox pwdEye = passwordInput.findViewById(R.id.input_show);
        pwdEye.setButtonDrawable(R.drawable.xp_common_eye_selector);

        confirmPasswordInput.setInputHint(getString(R.string.input_pwd2));
        confirmPasswordInput.setInputMode(2);
        CheckBox confirmPwdEye = confirmPasswordInput.findViewById(R.id.input_show);
        confirmPwdEye.setButtonDrawable(R.drawable.xp_common_eye_selector);

        verifyCodeInput.setInputHint(getString(R.string.input_verify));
        inviteCodeInput.setInputHint(getString(R.string.input_Invitation_code));

        // The screen opens in mobile mode: area-code row visible and the phone-number hint set.
        mobileCodeLayout.setVisibility(View.VISIBLE);
        adjustInputPadding();

        // This preference is written in onActivityResult when the user picks a code. With no saved
        // code, the "area_code" task is subscribed with MobileCodeCallback to supply one;
        // otherwise the saved code is shown at once, e.g. "86" becomes "+86".
        String lastNationalCode = com.bumptech.glide.AppGlobals.getStringPrefOrEmpty("nationalCode");
        if (TextUtils.isEmpty(lastNationalCode)) {
            TaskScheduler.subscribe("area_code", new MobileCodeCallback(presenter));
        } else {
            mobileCodeText.setText("+" + lastNationalCode);
            adjustInputPadding();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Submitting checks the fields in a fixed order and stops at the first failure. Each
        // passed step clears that field's error so that stale messages disappear.
        if (viewId == R.id.btn_signup) { // sign up
            // The shown code loses its "+", e.g. "+86" becomes "86", which is only sent in mobile
            // mode.
            String mobileCode = mobileCodeText.getText().toString().replace("+", "");
            BaseCoreActivity hostActivity = (BaseCoreActivity) presenter.activity;
            if (!AppUtils.isNetworkAvailable(hostActivity)) {
                ToastUtils.showToast(hostActivity, R.string.hint_network_not_connect, hostActivity);
                return;
            }
            if (TextUtils.isEmpty(accountInput.getInputString())) {
                if (emailMode) {
                    accountInput.setError(hostActivity.getResources().getString(R.string.input_email));
                    return;
                }
                accountInput.setError(hostActivity.getResources().getString(R.string.input_phone_number));
                return;
            }
            accountInput.setError("");
            String password = passwordInput.getInputString();
            if (TextUtils.isEmpty(password)) {
                passwordInput.setError(hostActivity.getResources().getString(R.string.input_pwd));
                return;
            }
            passwordInput.setError("");
            // 8-20 characters with at least one uppercase letter, one lowercase letter and one digit
            if (!Pattern.matches("^(?=.*?[A-Z])(?=(.*[a-z]){1,})(?=(.*[\\d]){1,}).{8,20}$", password)) {
                // For example "Abcdefg1" passes (8 characters, with an uppercase, a lowercase and
                // a digit), "abcdefg1" fails for lack of an uppercase letter, and a 21-character
                // password fails on length.
                passwordInput.setError(hostActivity.getResources().getString(R.string.input_pwd_reg_no_match));
                return;
            }
            passwordInput.setError("");
            String confirmPassword = confirmPasswordInput.getInputString();
            if (TextUtils.isEmpty(confirmPassword)) {
                confirmPasswordInput.setError(hostActivity.getResources().getString(R.string.input_pwd2));
                return;
            }
            confirmPasswordInput.setError("");
            // The comparison is exact and case-sensitive, so "Abcdefg1" and "abcdefg1" do not
            // match.
            if (!password.equals(confirmPassword)) {
                confirmPasswordInput.setError(presenter.getString(R.string.string_pwd_no_match));
                return;
            }
            confirmPasswordInput.setError("");
            if (TextUtils.isEmpty(verifyCodeInput.getInputString())) {
                verifyCodeInput.setError(hostActivity.getResources().getString(R.string.input_verify));
                return;
            }
            verifyCodeInput.setError("");
            // a verification code must have been requested for the current account type
            if (emailMode) {
                // An empty order id means no code was obtained for this account type. Switching
                // tabs does not swap ids, so each mode checks its own.
                if (TextUtils.isEmpty(presenter.emailOrderId)) {
                    verifyCodeInput.setError(presenter.getString(R.string.string_verify_code_invalid));
                    return;
                }
            } else if (TextUtils.isEmpty(presenter.mobileOrderId)) {
                verifyCodeInput.setError(presenter.getString(R.string.string_verify_code_invalid));
                return;
            }
            verifyCodeInput.setError("");
            // An unchecked protocol box only shows a toast, since the checkbox has no error field.
            if (!protocolCheckBox.isChecked()) {
                ToastUtils.showToast(hostActivity, R.string.hint_must_agree_registe_protocol, hostActivity);
                return;
            }
            // presenter.inviteCodeRequired decides this. It applies whether or not the invite
            // field is currently expanded.
            if (presenter.inviteCodeRequired && TextUtils.isEmpty(inviteCodeInput.getInputString())) {
                inviteCodeInput.setError(presenter.getString(R.string.input_Invitation_code));
                return;
            }
            inviteCodeInput.setError("");
            // All values are read again after validation. password1 and password2 are equal at
            // this point.
            String account = accountInput.getInputString();
            String password1 = passwordInput.getInputString();
            String password2 = confirmPasswordInput.getInputString();
            String verifyCode = verifyCodeInput.getInputString();
            String inviteCode = inviteCodeInput.getInputString();
            if (!AppUtils.isNetworkAvailable(hostActivity)) {
                ToastUtils.showToast(hostActivity, R.string.hint_network_not_connect, hostActivity);
                return;
            }
            // Hides the soft keyboard using the account field's window token before the request
            // starts.
            SignUpActivity signUpView = (SignUpActivity) presenter.getUI();
            ((InputMethodManager) signUpView.getSystemService("input_method"))
                    .hideSoftInputFromWindow(signUpView.accountInput.getWindowToken(), 0);
            // The request object only gathers the values; the POST parameters below are built from
            // its fields.
            SignUpRequest request = new SignUpRequest();
            request.isEmail = emailMode;
            request.account = account;
            request.password1 = password1;
            request.password2 = password2;
            request.invite_code = inviteCode;
            request.verify_code = verifyCode;
            if (emailMode) {
                request.order_id = presenter.emailOrderId;
            } else {
                request.order_id = presenter.mobileOrderId;
                request.mobileCode = mobileCode;
            }
            String source = AppUtils.getSource(hostActivity);
            // The response goes to SignUpPresenterCallback, wrapped together with the current UI.
            CallbackWrapper responseHandler = CallbackWrapper.wrap(presenter.getUI(), new SignUpPresenterCallback(presenter, 2));
            PostParams params;
            // Email and mobile requests differ only in URL, the account key ("email" or "mobile")
            // and the extra "national_code". addParam takes the value first and the key second.
            // Both passwords go out only in their id.AppUtils form.
            if (request.isEmail) {
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.emailSignUp;
                builder.addParam(request.account, "email");
                builder.addParam(id.AppUtils.md5Hex(request.password1), "password1");
                builder.addParam(id.AppUtils.md5Hex(request.password2), "password2");
                builder.addParam(request.order_id, "order_id");
                builder.addParam(request.verify_code, "verify_code");
                // Unlike addParam, addAndBuild takes key-then-value pairs and returns the finished
                // PostParams.
                params = util.StringUtils.addAndBuild(builder, "invite_code", request.invite_code, "source", source);
            } else {
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.mobileSignUp;
                builder.addParam(request.account, "mobile");
                // national_code holds the code without "+", e.g. "86".
                builder.addParam(request.mobileCode, "national_code");
                builder.addParam(id.AppUtils.md5Hex(request.password1), "password1");
                builder.addParam(id.AppUtils.md5Hex(request.password2), "password2");
                builder.addParam(request.order_id, "order_id");
                builder.addParam(request.verify_code, "verify_code");
                params = util.StringUtils.addAndBuild(builder, "invite_code", request.invite_code, "source", source);
            }
            // The response body is parsed as UserInfoBean and handed to responseHandler.
            NetworkClient.getInstance().enqueue(params, UserInfoBean.class, responseHandler);
        } else if (viewId == R.id.get_verify_code) {        // send code
            // Requesting a code only needs a non-empty account and a network connection; the
            // account's format is not checked.
            String account = accountInput.getInputString();
            if (TextUtils.isEmpty(account)) {
                ToastUtils.show(SignUpActivity.this, emailMode ? getResources().getString(R.string.input_email) : getResources().getString(R.string.input_phone_number));
                return;
            }
            accountInput.setError("");
            if (!AppUtils.isNetworkAvailable(SignUpActivity.this)) {
                ToastUtils.show(SignUpActivity.this, getResources().getString(R.string.hint_network_not_connect));
                return;
            }
            // The national code is passed without "+" in both modes.
            ActionDispatcher.joinUrl(mobileCodeText.getText().toString().replace("+", ""), account, emailMode);
            // The "sign_up" captcha dialog reports back through sendCodeCallback.
            verifyCodeSender.showCaptchaDialog("sign_up", sendCodeCallback, false);
        } else if (viewId == R.id.tab_a_rela) {        // email tab
            // Tab A is the email tab: switchAccountType(false) sets emailMode, then tab A is shown
            // as selected.
            switchAccountType(false);
            updateTabSelection(true);
        } else if (viewId == R.id.tab_b_rela) {        // mobile tab
            switchAccountType(true);
            updateTabSelection(false);
        } else if (viewId == R.id.signup_protocol) {        // sign up protocol
            // The user agreement is expanded with AppUtils.getFullUrl, while the privacy link
            // below is opened as stored. Nothing happens while indexConfig is null or the link is
            // empty.
            if (indexConfig != null) {
                String userAgreement = indexConfig.getUserAgreement();
                if (!TextUtils.isEmpty(userAgreement)) {
                    WebActivity.launch(SignUpActivity.this, getString(R.string.string_agreement_terms), AppUtils.getFullUrl(userAgreement));
                }
            }
        } else if (viewId == R.id.privacy_protocol) {       // privacy protocol
            String privacyAgreement = indexConfig != null ? indexConfig.getPrivacyAgreement() : null;
            if (!TextUtils.isEmpty(privacyAgreement)) {
                WebActivity.launch(SignUpActivity.this, getString(R.string.string_privacy_protocol), privacyAgreement);
            }
        } else if (viewId == R.id.signup_mobile_code_linear) {
            // Request code 16 is the one onActivityResult handles for picker results. The current
            // text, still with its "+", and areaShortName are passed in.
            if (!fixedAreaCode) {
                NavigationUtils.openMobileCodePicker(this, 16, "area_code",
                        mobileCodeText.getText().toString(), areaShortName);
            }
        } else if (viewId == R.id.tv_invite_code_input) {
            // Collapsing only hides the field. Its text stays and is still sent with the sign-up
            // request.
            if (inviteCodeExpanded) {
                inviteCodeExpanded = false;
                inviteCodeToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xp_common_icon_dropdown, 0);
                inviteCodeInput.setVisibility(View.GONE);
            } else {
                inviteCodeExpanded = true;
                inviteCodeToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xp_common_icon_dropup, 0);
                inviteCodeInput.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pads the root view by the status bar height so content starts below it.
        View rootView = viewFinder.findView(R.id.rootView);
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        rootView.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        NewCoinPairListBean coinPairListBean = DataManager.getInstance().latestBean;
        // If the coin pair list has not loaded, this falls back to option 1, which keeps both
        // tabs. Options 2 and 3 call switchAccountType only on the first resume that applies
        // them, so typed input and the countdown are kept when the page returns to the
        // foreground.
        int registerOption = coinPairListBean != null ? coinPairListBean.registerOption : 1;
        // Option 3 allows email only: the tabs are hidden and the title changes. Tab A is marked
        // selected on every resume, while the switch itself runs once.
        if (registerOption == 3) { // 邮箱
            viewFinder.findView(R.id.tab_layout).setVisibility(View.GONE);
            ((TextView) viewFinder.findView(R.id.slideTilte)).setText(getString(R.string.string_email_register));
            viewFinder.findView(R.id.signup_mobile_code).setPadding(0, 0, 0, 0);

            if (!accountTypeApplied) {
                switchAccountType(false);
                accountTypeApplied = true;
            }
            updateTabSelection(true);
        } else if (registerOption == 2) { // 手机号
            viewFinder.findView(R.id.tab_layout).setVisibility(View.GONE);
            ((TextView) viewFinder.findView(R.id.slideTilte)).setText(getString(R.string.string_mobile_register));
            viewFinder.findView(R.id.signup_mobile_code).setPadding(0, 0, 0, 0);

            if (!accountTypeApplied) {
                switchAccountType(true);
                accountTypeApplied = true;
            }
            updateTabSelection(false);
        } else if (registerOption == 4) {//country code
            mobileCodeText.setText("+86");
            viewFinder.findView(R.id.iv_arrow_down).setVisibility(View.GONE);
            viewFinder.findView(R.id.signup_mobile_code).setPadding(0, 0, DensityUtils.dpToPx(20.0F), 0);
            fixedAreaCode = true;
            adjustInputPadding();
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the suggestion rows before the base teardown.
        hideEmailSuggestions();
        super.onDestroy();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        setClearIconVisible(confirmPasswordInput, hasFocus);
        if (!hasFocus) {
            String password = passwordInput.getInputString();
            String confirmPassword = confirmPasswordInput.getInputString();
            if (TextUtils.isEmpty(confirmPassword)) {
                confirmPasswordInput.setError(((BaseCoreActivity) presenter.activity).getResources().getString(R.string.input_pwd2));
                return;
            }
            confirmPasswordInput.setError("");
            if (!password.equals(confirmPassword)) {
                confirmPasswordInput.setError(presenter.getString(R.string.string_pwd_no_match));
                return;
            }
            confirmPasswordInput.setError("");
        }
    }

    /**
     * Null-safe because it can run from onDestroy or switchAccountType when the panel was never
     * found.
     */
    public final void hideEmailSuggestions() {
        if (emailSuggestionPanel == null) {
            return;
        }
        emailSuggestionPanel.setVisibility(View.GONE);
        emailSuggestionPanel.removeAllViews();
    }

    /**
     * Only the enabled state changes with the argument; the text color is set to the same brand
     * color either way.
     */
    public final void setVerifyCodeEnabled(boolean enabled) {
        verifyCodeButton.setEnabled(enabled);
        verifyCodeButton.setTextColor(getResources().getColor(R.color.xp_ds_brand_text));
    }

    // region 邮箱联想提示面板
    public static void updateEmailSuggestions(SignUpActivity activity) {
        // Suggestions show only in email mode while the account field has focus; every other case
        // hides the panel.
        if (!activity.emailMode || activity.accountInput == null
                || activity.emailSuggestionPanel == null
                || !activity.accountInput.getEditText().hasFocus()) {
            activity.hideEmailSuggestions();
            return;
        }
        // The untrimmed text is used, so a trailing space counts as whitespace and yields no
        // suggestions.
        String inputText = activity.accountInput.getInputStringNoTrim();
        EmailAutocomplete$Mode currentMode = EmailAutocomplete$Mode.EMAIL_ON_INPUT;
        List domainSuggestions = EmailDomains.COMMON_DOMAINS;
        List completions = null;

        if (currentMode == null || currentMode == EmailAutocomplete$Mode.DISABLED || inputText == null) {
            completions = Collections.emptyList();
        } else if (inputText.isEmpty()) {
            completions = Collections.emptyList();
        } else {
            // Scans for whitespace. If the scan ends before the text length, the input contains a
            // space and no completions are built.
            int i = 0;
            while (i < inputText.length()) {
                if (Character.isWhitespace(inputText.charAt(i))) {
                    break;
                }
                ++i;
            }

            int domainPart;
            String localPart;
            String filteredDomains;
            if (i != inputText.length()) {
                completions = Collections.emptyList();
            } else {
                // First '@' position. If it differs from the last one, there are two or more '@'
                // and no suggestions are made.
                domainPart = inputText.indexOf('@');
                if (currentMode == EmailAutocomplete$Mode.ACCOUNT_AFTER_AT && domainPart < 0) {
                    completions = Collections.emptyList();
                } else if (domainPart != inputText.lastIndexOf('@')) {
                    completions = Collections.emptyList();
                } else {
                    if (domainPart < 0) {
                        localPart = inputText;
                    } else {
                        localPart = inputText.substring(0, domainPart);
                    }

                    // An empty local part, e.g. "@gm", gives no suggestions.
                    if (localPart.isEmpty()) {
                        completions = Collections.emptyList();
                    } else {
                        if (domainPart < 0) {
                            filteredDomains = "";
                        } else {
                            // The text after '@' is lower-cased with Locale.US, so "Bob@GM" gives
                            // local part "Bob" and filter "gm".
                            filteredDomains = inputText.substring(domainPart + 1).toLowerCase(Locale.US);
                        }

                        domainSuggestions = EmailDomains.COMMON_DOMAINS;

                        // An exact domain match means the address is already complete, so the
                        // panel hides. For example, typing a full listed domain after '@' shows
                        // nothing.
                        if (domainSuggestions.contains(filteredDomains)) {
                            completions = Collections.emptyList();
                        } else {
                            completions = new ArrayList();
                            i = 0;

                            for (int n = domainSuggestions.size(); i < n; ++i) {
                                String domain = (String) domainSuggestions.get(i);
                                // With no '@' the filter is empty, so "bob" yields "bob@" plus
                                // every listed domain. Otherwise only domains starting with the
                                // filter are kept, with the local part's case preserved.
                                if (filteredDomains.isEmpty() || domain.startsWith(filteredDomains)) {
                                    completions.add(localPart + "@" + domain);
                                }
                            }
                        }
                    }
                }
            }
        }

        EmailSuggestionPanel panel = activity.emailSuggestionPanel;
        // A new listener is made on each refresh. Each row's ClickHandler gets it together with
        // that row's full address.
        MultiCallback listener = new MultiCallback(13, activity);
        panel.removeAllViews();
        // The panel is cleared before the empty check, so old rows never stay next to new ones.
        if (completions == null || completions.isEmpty()) {
            panel.setVisibility(View.GONE);
            panel.removeAllViews();
            return;
        }

        int idx = 0;

        for(int total = completions.size(); idx < total; ++idx) {
            String email = (String) completions.get(idx);
            TextView tv = new TextView(panel.getContext(), null, 0, R.style.XpDsBodyRegular);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(20.0F));
            // Rows are 20dp tall, and every row after the first gets a 12dp top gap.
            if (idx > 0) {
                params.topMargin = DensityUtils.dpToPx(12.0F);
            }

            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setSingleLine(true);
            SpannableString spannable = new SpannableString(email);
            int atIndex = email.indexOf('@');
            // The local part is drawn in the tertiary color. atIndex is always positive here
            // because the local part is non-empty; Math.max below still guards a -1.
            if (atIndex > 0) {
                spannable.setSpan(new ForegroundColorSpan(panel.getResources().getColor(R.color.xp_ds_text_tertiary)), 0, atIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            spannable.setSpan(new ForegroundColorSpan(panel.getResources().getColor(R.color.xp_ds_text_primary)), Math.max(atIndex, 0), email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannable);
            tv.setOnClickListener(new ClickHandler(listener, email, 1, false));
            panel.addView(tv);
        }

        panel.setVisibility(View.VISIBLE);
        // Raised to the front so the panel draws over the fields laid out after it.
        panel.bringToFront();
    }
    // endregion

    public static void updatePwdHintStyle(SignUpActivity activity, boolean valid, TextView target, boolean neutral) {
        // neutral wins over valid: a neutral hint is grey with no icon whatever valid says.
        if (neutral) {
            target.setTextColor(activity.getResources().getColor(R.color.xp_ds_text_tertiary));
            target.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (valid) {
            target.setTextColor(activity.getResources().getColor(R.color.xp_ds_green));
            target.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_pwd_success, 0);
        } else {
            target.setTextColor(activity.getResources().getColor(R.color.xp_ds_red));
            target.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_pwd_error, 0);
        }
    }

    /**
     * Showing is deferred by posting a PostedArgTask on the clear button, while hiding takes
     * effect at once.
     */
    public static void setClearIconVisible(InputView inputView, boolean visible) {
        View clearBtn = inputView.findViewById(R.id.input_clear);
        if (visible) {
            clearBtn.post(new androidx.recyclerview.widget.PostedArgTask(inputView, clearBtn, 10, false));
        } else {
            clearBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the indicator and primary text color to tab A when showTabA is true, otherwise to tab
     * B.
     */
    public final void updateTabSelection(boolean showTabA) {
        int selectedColor = getResources().getColor(R.color.xp_ds_text_primary);
        int unselectedColor = getResources().getColor(R.color.xp_ds_text_secondary);
        if (showTabA) {
            viewFinder.findView(R.id.tab_a_indicator).setVisibility(View.VISIBLE);
            viewFinder.findView(R.id.tab_b_indicator).setVisibility(View.GONE);
            ((TextView) viewFinder.findView(R.id.tab_a_name)).setTextColor(selectedColor);
            ((TextView) viewFinder.findView(R.id.tab_b_name)).setTextColor(unselectedColor);
        } else {
            viewFinder.findView(R.id.tab_a_indicator).setVisibility(View.GONE);
            viewFinder.findView(R.id.tab_b_indicator).setVisibility(View.VISIBLE);
            ((TextView) viewFinder.findView(R.id.tab_a_name)).setTextColor(unselectedColor);
            ((TextView) viewFinder.findView(R.id.tab_b_name)).setTextColor(selectedColor);
        }
    }

    /**
     * A picked code is used only when allowRegister is 1. Otherwise the device's country code is
     * shown, and if that is empty the current text stays. Nothing here is saved to preferences.
     */
    public final void applyMobileCode(MobileCodeListBean.MobileCodeBean selectedCode) {
        if (selectedCode != null && selectedCode.allowRegister == 1) {
            areaShortName = selectedCode.getShortName();
            mobileCodeText.setText("+" + selectedCode.getNationalCode());
        } else {
            String deviceCode = AppUtils.getLocalCountryCode(this);
            if (!TextUtils.isEmpty(deviceCode)) {
                mobileCodeText.setText("+" + deviceCode);
            }
        }
        adjustInputPadding();
    }

    public final void switchAccountType(boolean toMobile) {
        hideEmailSuggestions();
        // Cancels any running countdown and resets the code button, so a timer started in one mode
        // does not carry over to the other.
        CountDownTimer countDownTimer = presenter.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ((SignUpActivity) presenter.getUI()).verifyCodeButton.setText(presenter.getString(R.string.string_get_auth_code));
        ((SignUpActivity) presenter.getUI()).setVerifyCodeEnabled(true);

        // Every field and error is cleared on a switch, so typed input is lost. This is why
        // onResume guards its forced switch.
        accountInput.setInputString("");
        passwordInput.setInputString("");
        confirmPasswordInput.setInputString("");
        verifyCodeInput.setInputString("");
        inviteCodeInput.setInputString("");
        accountInput.setError("");
        passwordInput.setError("");
        confirmPasswordInput.setError("");
        verifyCodeInput.setError("");
        inviteCodeInput.setError("");

        if (toMobile) {
            emailMode = false;
            // The mobile branch uses a phone keyboard and shows the area-code row; the email
            // branch uses an email text keyboard and hides it.
            accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
            accountInput.setInputHint(getString(R.string.input_new_phone_number));
            mobileCodeLayout.setVisibility(View.VISIBLE);
        } else {
            emailMode = true;
            accountInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
            accountInput.setInputHint(getString(R.string.enter_email));
            mobileCodeLayout.setVisibility(View.GONE);
        }
        adjustInputPadding();
    }

    /**
     * In email mode the account field takes the plain dimension at once. In mobile mode a
     * PaddingTask is posted on the area-code row's queue, so it runs after pending layout work
     * rather than immediately.
     */
    public final void adjustInputPadding() {
        int paddingPx = getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12);
        if (emailMode) {
            accountInput.setPaddingLeft(paddingPx);
            return;
        }
        mobileCodeLayout.post(new androidx.emoji2.text.PaddingTask(paddingPx, 7, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result for request 16. Only a non-empty national code updates the text and the
        // saved preference.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) { // select mobile code
            MobileCodeListBean.MobileCodeBean selected = (MobileCodeListBean.MobileCodeBean) data.getSerializableExtra("mobileCode");
            if (selected != null) {
                areaShortName = selected.getShortName();
                String nationalCode = selected.getNationalCode();
                if (!TextUtils.isEmpty(nationalCode)) {
                    // Saving here lets the next onInitViews show this code without subscribing to
                    // the "area_code" task.
                    com.bumptech.glide.AppGlobals.putStringPref("nationalCode", nationalCode);
                    mobileCodeText.setText("+" + nationalCode);
                    adjustInputPadding();
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) { // verification token returned
            // A result for request code 2 that carries a "token" extra makes the presenter send
            // the code. It passes the mode, the area code without "+", the account field and the
            // token.
            if (data != null) {
                String captchaToken = data.getStringExtra("token");
                presenter.sendCaptcha(emailMode, mobileCodeText.getText().toString().replace("+", ""), accountInput, captchaToken);
            }
        }
    }
}
