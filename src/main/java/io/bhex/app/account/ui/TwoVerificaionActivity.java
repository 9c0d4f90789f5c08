/*
 * Shows a two-factor verification screen with up to two tabs, one for a Google authenticator code
 * and one for an SMS or email code, and hands the entered data back to the caller as a
 * TwoVerifyBean in the result intent. onInitViews reads the bound methods and the entry source
 * from the launching intent, picks the starting tab and fills in the hint and tip. Tab clicks flip
 * googleTabSelected and refresh the same views through updateInputHint and updateTipText. A code
 * request goes straight to the network with the request id after login, or through the presenter
 * otherwise. Submitting needs a code, an order id unless the Google tab is selected, and a finance
 * password when opened from a withdrawal.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.callback.CallbackWrapper;
import com.ie.exchange.R;
import util.StringUtils;
import androidx.core.content.ContextCompat;
import app.di.DensityUtils;
import androidx.core.content.res.ResourcesCompat;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.account.presenter.TwoVerificationView;
import io.bhex.app.account.presenter.OrderParamCallback;
import io.bhex.app.account.presenter.OrderParamPresenter;
import io.bhex.app.account.ui.transfer.FontFeatureSpan;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.OrderParamResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.bean.TwoVerifyBean;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.support.UserManager;
import app.ui.animation.WindowAnimations;

/**
 * Serves as its own MVP view, as the click listener for every control, and as the text watcher for
 * both inputs.
 */
public class TwoVerificaionActivity extends BaseActivity<OrderParamPresenter, TwoVerificationView> implements TwoVerificationView, View.OnClickListener, TextWatcher {
    public InputView verifyCodeInput;
    public InputView financePasswordInput;
    public TextView sendCodeText;
    public Button submitButton;

    public TextView tipText;

    /**
     * Filled from the bindGA, bindMobile and bindEmail extras; when all three are false the submit
     * button is hidden.
     */
    public boolean bindGoogle;
    public boolean bindMobile;
    public boolean bindEmail;
    // 当前选中的是否为邮箱tab
    public boolean useEmail;
    /**
     * Set from the "from" extra; "fromlogin" changes the header and the send-code request, and
     * "from_withdraw" makes the finance password mandatory.
     */
    public String fromSource = "";
    public String requestId = "";
    /**
     * Decides auth_type 3 on submit and whether an order id is needed before a result is returned.
     */
    public boolean googleTabSelected = true;
    public String verifyType = "";
    public String orderId = "";
    /**
     * Stays empty until a request-code-24 result supplies a token, and is passed on unchanged in
     * the result bean.
     */
    public String captchaToken = "";
    public boolean fromWithdraw = false;

    /**
     * Once set it is never cleared here, so the tip keeps saying the code has been sent, even
     * after a tab switch.
     */
    public boolean codeSent = false;
    /**
     * The mobile number or email last placed in the tip; formatTip uses its length to find the
     * tail of the tip text.
     */
    public String contactValue;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        // Order id and type start empty, and the listener is built around the presenter itself
        // before the presenter is returned.
        OrderParamPresenter orderParamPresenter = new OrderParamPresenter();
        orderParamPresenter.orderId = "";
        orderParamPresenter.orderType = "";
        orderParamPresenter.paramListener = new AccountInfoModel(9, orderParamPresenter);
        return orderParamPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // Tabs, submit, paste and send-code all go to the single onClick switch in this class.
        dataManager.findView(R.id.tab_a_rela).setOnClickListener(this);
        dataManager.findView(R.id.tab_b_rela).setOnClickListener(this);
        dataManager.findView(R.id.btn_submit).setOnClickListener(this);
        dataManager.findView(R.id.paste).setOnClickListener(this);
        dataManager.findView(R.id.get_verify_code).setOnClickListener(this);

        // When opened from a withdrawal, tapping top_view does nothing, so the screen can only be
        // left through iv_close or submit.
        if (!fromWithdraw) {
            dataManager.findView(R.id.top_view).setOnClickListener(this);
        }

        dataManager.findView(R.id.iv_close).setOnClickListener(this);

        // Both inputs are assigned in onInitViews; these calls depend on that having run first, or
        // they would reach null fields.
        verifyCodeInput.addTextWatcher(this);
        financePasswordInput.addTextWatcher(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_two_verify_layout;
    }

    @Override
    public final void onInitViews() {

        Intent intent = getIntent();
        // 查看是否是登录后二次校验
        fromSource = intent.getStringExtra("from");
        // After login the slide title is shrunk to dip_24 and the close icon is swapped and padded
        // to match the login style.
        if ("fromlogin".equals(fromSource)) {
            View slideTitle = dataManager.findView(
                    R.id.slideTilte);
            ViewGroup.LayoutParams layoutParams =
                    slideTitle
                            .getLayoutParams();
            layoutParams.height =
                    getResources().getDimensionPixelSize(R.dimen.dip_24);
            slideTitle.setLayoutParams(layoutParams);
            ImageView iv_close =
                    (ImageView) dataManager.findView(R.id.iv_close);
            iv_close.setImageResource(R.drawable.xp_login_verify_close);
            iv_close.setPadding(iv_close.getPaddingLeft(), 0,
                    iv_close.getPaddingRight(),
                    getResources().getDimensionPixelSize(R.dimen.dip_20));
        }
        requestId = intent.getStringExtra("requestId");
        verifyType = intent.getStringExtra("type");
        bindGoogle = intent.getBooleanExtra("bindGA", false);
        bindMobile = intent.getBooleanExtra("bindMobile", false);
        bindEmail = intent.getBooleanExtra("bindEmail", false);

        // Tab B starts in email mode if an email is bound, otherwise in mobile mode; for example
        // bindEmail false and bindMobile true gives the mobile label and mobile hint.
        useEmail = bindEmail;

        // 提示语
        View verifyCodeRela = dataManager.findView(R.id.verify_code_rela);
        verifyCodeInput = (InputView) dataManager.findView(R.id.verify_code_et);
        // With Google bound, tab A starts selected and shows paste instead of send-code; without
        // it, tab A is hidden and tab B is active with the send-code button.
        if (bindGoogle) {
            dataManager.findView(R.id.tab_a_rela).setVisibility(View.VISIBLE);
            googleTabSelected = true;
            dataManager.findView(R.id.tab_a_indicator).setVisibility(View.VISIBLE);
            dataManager.findView(R.id.tab_b_indicator).setVisibility(View.GONE);
            dataManager.findView(R.id.paste).setVisibility(View.VISIBLE);
            dataManager.findView(R.id.get_verify_code).setVisibility(View.GONE);
            verifyCodeInput.setInputHint(getString(R.string.input_google_verify_code));
        } else {
            dataManager.findView(R.id.tab_a_rela).setVisibility(View.GONE);
            googleTabSelected = false;
            dataManager.findView(R.id.tab_a_indicator).setVisibility(View.GONE);
            dataManager.findView(R.id.tab_b_indicator).setVisibility(View.VISIBLE);
            dataManager.findView(R.id.paste).setVisibility(View.GONE);
            dataManager.findView(R.id.get_verify_code).setVisibility(View.VISIBLE);
            verifyCodeInput.setInputHint(getString(R.string.input_verify));
        }
        // Because useEmail equals bindEmail at this point, tab B is hidden only when neither
        // mobile nor email is bound.
        if (!useEmail && bindMobile) {
            dataManager.findView(R.id.tab_b_rela).setVisibility(View.VISIBLE);
            ((TextView) dataManager.findView(R.id.tab_b_name)).setText(getString(R.string.string_verify_mobile));
        } else if (useEmail && bindEmail) {
            dataManager.findView(R.id.tab_b_rela).setVisibility(View.VISIBLE);
            ((TextView) dataManager.findView(R.id.tab_b_name)).setText(getString(R.string.string_email_auth));
        } else {
            dataManager.findView(R.id.tab_b_rela).setVisibility(View.GONE);
        }

        financePasswordInput = (InputView) dataManager.findView(R.id.verify_finance_passwd);
        LinearLayout verifyFinance = (LinearLayout) dataManager.findView(R.id.ll_verify_finance_passwd);

        tipText = (TextView) dataManager.findView(R.id.tv_send_tip);

        // A withdrawal entry shows the finance password row; fromWithdraw then gates both the
        // submit button and the submit check on that password.
        if (fromSource.equals("from_withdraw")) {
            fromWithdraw = true;
            verifyFinance.setVisibility(View.VISIBLE);
        }
        // Needs tipText from the line above, and must run before codeSent can change, so the tip
        // starts in its "will send" form.
        updateTipText();

        sendCodeText = (TextView) dataManager.findView(R.id.get_verify_code);
        submitButton = (Button) dataManager.findView(R.id.btn_submit);
        verifyCodeInput.setPaddingLeft(DensityUtils.dpToPx(12.0f));
        verifyCodeInput.setPaddingRight(DensityUtils.dpToPx(80.0f));
        // Replaces the generic tab-B hint set above with the email- or mobile-specific one when
        // tab B is active.
        updateInputHint();
        verifyCodeInput.setInputMode(0);

        // With no bound method the screen stays open with no way to submit; only the toast
        // explains why.
        if (!bindGoogle && !bindEmail && !bindMobile) {
            submitButton.setVisibility(View.GONE);
            ToastUtils.show(this, getString(R.string.verify_service_exception));
        }

        // When tab B starts selected its label takes the primary colour; tab A keeps its layout
        // colour because it is hidden in that case.
        if (!googleTabSelected) {
            TextView mobileTabName = (TextView) dataManager.findView(R.id.tab_b_name);
            mobileTabName.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_primary));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowAnimations.applyDimMask(this);
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful captcha result of request 24 stores the token and then asks the presenter
        // for the code in the current email or mobile mode.
        if (requestCode == 24 && resultCode == RESULT_OK && data != null) {
            captchaToken = data.getStringExtra("token");
            presenter.requestOrderParam(verifyType, useEmail);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing this way finishes without setting a result, so the caller gets no
            // TwoVerifyBean.
            case R.id.iv_close:
            case R.id.top_view: {
                finish();
                break;
            }

            // Switching to Google shows paste, hides send-code and swaps indicator and label
            // colours; the tab B case mirrors this exactly.
            case R.id.tab_a_rela: {
                googleTabSelected = true;
                dataManager.findView(R.id.paste).setVisibility(View.VISIBLE);
                dataManager.findView(R.id.get_verify_code).setVisibility(View.GONE);

                dataManager.findView(R.id.tab_a_indicator).setVisibility(View.VISIBLE);
                dataManager.findView(R.id.tab_b_indicator).setVisibility(View.GONE);
                TextView gAuthTabName = (TextView) dataManager.findView(R.id.tab_a_name);
                gAuthTabName.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_primary));
                TextView mobileTabName = (TextView) dataManager.findView(R.id.tab_b_name);
                mobileTabName.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));

                updateInputHint();
                updateTipText();
                break;
            }

            // Leaves useEmail as it was, so tab B keeps the email or mobile mode chosen in
            // onInitViews.
            case R.id.tab_b_rela: {
                googleTabSelected = false;
                dataManager.findView(R.id.paste).setVisibility(View.GONE);
                dataManager.findView(R.id.get_verify_code).setVisibility(View.VISIBLE);

                dataManager.findView(R.id.tab_a_indicator).setVisibility(View.GONE);
                dataManager.findView(R.id.tab_b_indicator).setVisibility(View.VISIBLE);
                TextView gAuthTabName = (TextView) dataManager.findView(R.id.tab_a_name);
                gAuthTabName.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary));
                TextView mobileTabName = (TextView) dataManager.findView(R.id.tab_b_name);
                mobileTabName.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_primary));

                updateInputHint();
                updateTipText();
                break;
            }

            case R.id.get_verify_code: {
                // After login the code is sent by request id alone, to the email endpoint when
                // useEmail is true and to the SMS endpoint otherwise, with OrderParamCallback
                // handling the reply.
                if (fromSource.equals("fromlogin")) {
                    // 登录后二次校验：按 requestId 发送邮箱或手机验证码
                    if (!AppUtils.isNetworkAvailable((BaseCoreActivity) presenter.ui)) {
                        BaseCoreActivity activity = (BaseCoreActivity) presenter.ui;
                        StringUtils.showHint(activity, R.string.hint_network_not_connect, activity);
                        return;
                    }
                    CallbackWrapper callback = CallbackWrapper.wrap(presenter.getUI(), new OrderParamCallback(presenter, useEmail, 0));
                    PostParams params;
                    if (useEmail) {
                        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                        builder.url = app.common.AppUtils.sendEmailVerifyCode;
                        builder.addParam(requestId, "request_id");
                        params = builder.build();
                    } else {
                        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                        builder.url = app.common.AppUtils.sendSmsVerifyCode;
                        builder.addParam(requestId, "request_id");
                        params = builder.build();
                    }
                    NetworkClient.getInstance().enqueue(params, OrderParamResponse.class, callback);
                } else {
                    // 获取验证码
                    presenter.requestOrderParam(verifyType, useEmail);
                }
                break;
            }

            case R.id.paste: {
                // 粘贴剪贴板内容
                String clipString = AppUtils.getClipboardText(this);
                // Setting the text fires the text watcher, so a pasted code can enable submit at
                // once.
                verifyCodeInput.setInputString(clipString);
                break;
            }

            case R.id.btn_submit: {
                String verifyCode = verifyCodeInput.getInputString();

                // A Google code is accepted without an order id; an SMS or email code needs
                // orderId to be non-empty, or the invalid-code toast is shown.
                if (googleTabSelected || !TextUtils.isEmpty(orderId)) {

                    String financePasswd = financePasswordInput.getInputString();

                    // The password is checked before the code, so a withdrawal with both empty
                    // shows the password toast first.
                    if (fromWithdraw && TextUtils.isEmpty(financePasswd)) {
                        ToastUtils.show(this, getString(R.string.input_finance_passwd));
                        return;
                    }

                    if (!TextUtils.isEmpty(verifyCode)) {
                        Intent intent = new Intent();
                        TwoVerifyBean twoVerifyBean = new TwoVerifyBean();
                        // auth_type is 3 for Google, 2 for email and 1 for mobile; for example tab
                        // B with useEmail false sends 1.
                        twoVerifyBean.setAuth_type(googleTabSelected ? 3 : useEmail ? 2 : 1);
                        twoVerifyBean.setCaptcha_response(captchaToken);
                        twoVerifyBean.setCaptcha_id("YOUR_CAPTCHA_SITE_KEY");
                        twoVerifyBean.setOrder_id(orderId);
                        twoVerifyBean.setRequest_id(requestId);
                        twoVerifyBean.setVerify_code(verifyCode);
                        // Outside withdrawals the password input is hidden, so this is normally
                        // the empty string.
                        twoVerifyBean.setTradePwd(financePasswd);

                        // The caller reads the bean under the "twoVerify" key from a RESULT_OK
                        // result.
                        intent.putExtra("twoVerify", twoVerifyBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.show(this, getString(R.string.input_verify));
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.string_verify_code_invalid));
                }
                break;
            }

            default: {

                break;
            }
        }
    }

    @Override
    public final void setSendButtonEnabled(boolean enabled) {
        // Marks the code as sent whatever value enabled has, and applies the brand colour in both
        // states before the tip switches to its "have sent" text.
        codeSent = true;
        sendCodeText.setEnabled(enabled);
        sendCodeText.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text));
        updateTipText();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submit is enabled only when the code is non-empty and, for withdrawals, the password is
        // also non-empty; for example code "123456" with an empty password keeps it disabled.
        String inputCode = verifyCodeInput.getInputString();
        if (fromWithdraw) {
            String financePwd = financePasswordInput.getInputString();
            submitButton.setEnabled(TextUtils.isEmpty(inputCode) || TextUtils.isEmpty(financePwd) ? false : true);
        } else {
            submitButton.setEnabled(!TextUtils.isEmpty(inputCode));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    /**
     * Chooses between the Google, email and mobile hints from the current tab and mode.
     */
    public final void updateInputHint() {
        if (googleTabSelected) {
            verifyCodeInput.setInputHint(getString(R.string.input_google_verify_code));
        } else {
            if (useEmail) {
                verifyCodeInput.setInputHint(getString(R.string.input_email_verify_code));
            } else {
                verifyCodeInput.setInputHint(getString(R.string.input_mobile_verify_code));
            }
        }
    }

    /**
     * Only a mobile tip with a known number gets styled: the last contactValue.length() characters
     * receive a FontFeatureSpan with lining, tabular figures. For example "Code sent to 12345" has
     * length 18 and a 5-character contact, so the span covers 13 to 18. This relies on the tip
     * ending with contactValue, which updateTipText ensures by appending it.
     */
    public final CharSequence formatTip(String tip) {
        if (useEmail || !bindMobile || TextUtils.isEmpty(contactValue)) {
            return tip;
        }
        Typeface typeface = ResourcesCompat.getFont(tipText.getContext(), R.font.inter_regular);
        // If the font cannot be loaded the tip is shown as plain text rather than failing.
        if (typeface == null) {
            return tip;
        }
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(
                new FontFeatureSpan(typeface, -0.02f, "lnum,tnum"),
                tip.length() - contactValue.length(),
                tip.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The Google tab gets a fixed tip. Otherwise the cached user info supplies the mobile number
     * or email, and if none is cached the tip keeps its previous text.
     */
    public final void updateTipText() {
        if (googleTabSelected) {
            tipText.setText(getString(R.string.string_google_code_tip));
            return;
        }
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Mobile is shown only in mobile mode with a bound mobile; every other case shows the
        // email.
        if (!useEmail && bindMobile) {
            contactValue = userInfo.getMobile();
        } else {
            contactValue = userInfo.getEmail();
        }
        if (codeSent) {
            tipText.setText(formatTip(getString(R.string.string_code_have_send_to) + contactValue));
        } else {
            tipText.setText(formatTip(getString(R.string.string_code_will_send_to) + contactValue));
        }
    }
}
