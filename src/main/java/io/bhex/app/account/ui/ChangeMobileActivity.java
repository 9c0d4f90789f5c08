/*
 * Runs the screen that moves an account's mobile number to a new one. onInitViews binds the fields
 * and uses the stored user info to show either a Google Authenticator code field or the e-mail
 * code row. onContentViewSet wires the click and text listeners. onClick requests codes for the
 * old number, the e-mail and the new number; on confirm it checks each required field and posts
 * the change request. The presenter built in createPresenter holds three order ids, which start
 * empty and are sent as they stand at submit. The area code comes from the device or from the
 * picker result handled in onActivityResult.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TagTextWatcher;

import app.clicks.ActionClickListener;
import com.ie.exchange.R;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.di.DensityUtils;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.support.UserManager;
import util.StringUtils;
import app.chars.AppHelper;

import io.bhex.app.account.presenter.ChangeMobileView;
import io.bhex.app.account.presenter.ChangeMobileCodeCallback;
import io.bhex.app.account.presenter.ChangeMobilePresenter;
import io.bhex.app.account.presenter.ChangeMobileCountDownTimer;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.InputView;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.account.bean.UserInfoBean;

public class ChangeMobileActivity extends BaseActivity<ChangeMobilePresenter, ChangeMobileView> implements ChangeMobileView, View.OnClickListener {

    public InputView newMobileInput;
    public InputView newMobileVerifyCodeInput;

    public InputView accountInput;
    public InputView mobileInput;
    public LinearLayout mobileCodeLayout;
    public TextView mobileCodeText;
    public TextView emailVerifyCodeButton;
    public TextView mobileVerifyCodeButton;

    public TextView newMobileVerifyCodeButton;

    public InputView mobileVerifyCodeInput;
    public InputView emailVerifyCodeInput;
    public InputView gaVerifyCodeInput;

    /**
     * Set in onInitViews from the user info and read at submit to decide which second code is
     * required. If no user info is stored it stays false, so the e-mail code is then required.
     */
    public boolean bindGa = false;

    /**
     * Null until a country is picked in the area-code list. After that it is passed back to the
     * list together with the code currently shown.
     */
    public String shortCountryName;
    public ActionDispatcher actionDispatcher;
    /**
     * Passed as the callback when the new-number code is dispatched through actionDispatcher.
     */
    public final MultiCallbackHandler loginWay = new MultiCallbackHandler(3, this);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_change_mobile_layout;
    }

    @Override
    public final void onInitViews() {
        actionDispatcher = new ActionDispatcher(this);
        mobileCodeLayout = (LinearLayout) viewFinder.find(R.id.mobile_code_linear);
        mobileInput = (InputView) viewFinder.find(R.id.moble_input);
        accountInput = (InputView) viewFinder.find(R.id.account_input);
        mobileCodeText = (TextView) viewFinder.find(R.id.mobile_code);
        mobileVerifyCodeInput = (InputView) viewFinder.find(R.id.mobile_verify_code_et);
        // Each of the three code fields gets 80 dp of right padding, converted to pixels for the
        // screen density, so typed text stops short of the field's right edge.
        mobileVerifyCodeInput.setPaddingRight(DensityUtils.dp2px(80F));
        emailVerifyCodeInput = (InputView) viewFinder.find(R.id.email_verify_code_et);
        emailVerifyCodeInput.setPaddingRight(DensityUtils.dp2px(80F));
        emailVerifyCodeButton = (TextView) viewFinder.find(R.id.get_email_verify_code);
        mobileVerifyCodeButton = (TextView) viewFinder.find(R.id.get_mobile_verify_code);

        newMobileInput = (InputView) viewFinder.find(R.id.new_moble_input);
        newMobileVerifyCodeInput = (InputView) viewFinder.find(R.id.new_mobile_verify_code_et);
        newMobileVerifyCodeInput.setPaddingRight(DensityUtils.dp2px(80F));
        newMobileVerifyCodeButton = (TextView) viewFinder.find(R.id.get_new_mobile_verify_code);

        gaVerifyCodeInput = (InputView) viewFinder.find(R.id.ga_verify_code_et);
        // The field stands alone when it is shown (no label), so it names itself.
        gaVerifyCodeInput.setInputHint(getString(R.string.input_google_verify_code));
        mobileCodeLayout.post(new androidx.activity.PostedTask(25, this));

        // With no stored user info neither branch runs. The GA field and the e-mail row then keep
        // the visibility set in the layout, and bindGa stays false.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        if (null != userInfoBean) {
            String mobile = userInfoBean.getMobile();
            mobileInput.setInputString(mobile);

            // Accounts bound to Google Authenticator verify with a GA code instead of e-mail
            if (userInfoBean.isBindGA()) {
                bindGa = true;
                accountInput.setVisibility(View.GONE);
                viewFinder.find(R.id.ga_verify_code_et).setVisibility(View.VISIBLE);
                viewFinder.find(R.id.relativeLayout2).setVisibility(View.GONE);
            } else {
                bindGa = false;
                accountInput.setVisibility(View.VISIBLE);
                accountInput.setInputString(userInfoBean.getEmail());
                viewFinder.find(R.id.ga_verify_code_et).setVisibility(View.GONE);
                viewFinder.find(R.id.relativeLayout2).setVisibility(View.VISIBLE);
            }
        }

        // Placed after the branch so the paste button takes whatever visibility the GA field ended
        // up with.
        viewFinder.find(R.id.paste_google_code).setVisibility(gaVerifyCodeInput.getVisibility());

        // When the device gives no code, the text view keeps its layout text until a country is
        // picked.
        String nationalCode = AppUtils.getLocalCountryCode(this);
        if (!TextUtils.isEmpty(nationalCode)) {
            mobileCodeText.setText("+" + nationalCode);
        }
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.mobile_code_linear)
                .setOnClickListener(this);
        viewFinder.find(R.id.get_mobile_verify_code)
                .setOnClickListener(this);
        viewFinder.find(R.id.get_new_mobile_verify_code)
                .setOnClickListener(this);
        viewFinder.find(R.id.get_email_verify_code)
                .setOnClickListener(this);
        viewFinder.find(R.id.btn_sure)
                .setOnClickListener(this);

        // One shared watcher observes all five code and number fields.
        emailVerifyCodeInput.addTextWatcher(tagTextWatcher);
        mobileVerifyCodeInput.addTextWatcher(tagTextWatcher);
        newMobileInput.addTextWatcher(tagTextWatcher);
        newMobileVerifyCodeInput.addTextWatcher(tagTextWatcher);
        gaVerifyCodeInput.addTextWatcher(tagTextWatcher);
        viewFinder.find(R.id.paste_google_code).
                addOnLayoutChangeListener(new LayoutChangeHandler(2, gaVerifyCodeInput));
        viewFinder.find(R.id.paste_google_code)
                .setOnClickListener(new ActionClickListener(12, gaVerifyCodeInput));
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        // The order ids start as empty strings rather than null, so the submit never reads a null
        // id from them. Each code gets its own timer, told apart by the second argument: 0, 1 and
        // 2.
        ChangeMobilePresenter changeMobilePresenter = new ChangeMobilePresenter();
        changeMobilePresenter.emailOrderId = "";
        changeMobilePresenter.originalMobileOrderId = "";
        changeMobilePresenter.alterMobileOrderId = "";
        changeMobilePresenter.emailCodeTimer = new ChangeMobileCountDownTimer(changeMobilePresenter, 0);
        changeMobilePresenter.mobileCodeTimer = new ChangeMobileCountDownTimer(changeMobilePresenter, 1);
        changeMobilePresenter.newMobileCodeTimer = new ChangeMobileCountDownTimer(changeMobilePresenter, 2);
        return changeMobilePresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    public static final int defaultFlag = 0;
    /**
     * This is declared below onContentViewSet, but field initializers run when the object is
     * constructed, so the watcher exists before any lifecycle method adds it.
     */
    public final TagTextWatcher tagTextWatcher = new TagTextWatcher(18, this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19 is the request code that onClick passes to the area-code list, so only that result is
        // handled. A pick with no national code leaves both the shown code and shortCountryName
        // unchanged.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            MobileCodeListBean.MobileCodeBean mobileCode = (MobileCodeListBean.MobileCodeBean) data.getSerializableExtra("mobileCode");
            if (mobileCode != null) {
                String code = mobileCode.getNationalCode();
                if (!TextUtils.isEmpty(code)) {
                    shortCountryName = mobileCode.getShortName();
                    mobileCodeText.setText("+" + code);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_mobile_verify_code:
                if (!AppUtils.isNetworkConnected(this)) {
                    ToastUtils.show(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                // Old-mobile and e-mail codes share the same AppHelper call. The callback's
                // second argument separates them: 1 here, 2 for e-mail, 3 for the submit result.
                AppHelper.requestOrderIdByType(false, "26", new ChangeMobileCodeCallback(presenter, 1));
                break;
            case R.id.get_email_verify_code:
                AppHelper.requestOrderIdByType(true, "26", new ChangeMobileCodeCallback(presenter, 2));
                break;
            // The new-number code needs a non-empty number first. It goes through actionDispatcher
            // with loginWay as the callback, not through AppHelper.
            case R.id.get_new_mobile_verify_code:
                // The new number must be non-empty before a code can be requested for it. Passing
                // the check clears the field's error.
                String newMobile = newMobileInput.getInputString();
                if (TextUtils.isEmpty(newMobile)) {
                    ToastUtils.show(this, getResources().getString(R.string.input_new_phone_number));
                    return;
                } else {
                    newMobileInput.setError("");
                }

                if (!AppUtils.isNetworkConnected(this)) {
                    ToastUtils.show(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                actionDispatcher.sendEmptyCaptchaToken("sms", loginWay);
                break;
            case R.id.btn_sure:
                // The checks run in screen order and stop at the first empty field with a single
                // toast. Each field that passes has its error cleared.
                String oldMobileCode = mobileVerifyCodeInput.getInputString();
                if (TextUtils.isEmpty(oldMobileCode)) {
                    ToastUtils.show(this, getResources().getString(R.string.string_input_old_mobile_verify_code));
                    return;
                } else {
                    mobileVerifyCodeInput.setError("");
                }
                String newMobile2 = newMobileInput.getInputString();
                if (TextUtils.isEmpty(newMobile2)) {
                    ToastUtils.show(this, getResources().getString(R.string.input_new_phone_number));
                    return;
                } else {
                    newMobileInput.setError("");
                }
                String newMobileCode = newMobileVerifyCodeInput.getInputString();
                if (TextUtils.isEmpty(newMobileCode)) {
                    ToastUtils.show(this, getResources().getString(R.string.string_input_new_mobile_verify_code));
                    return;
                } else {
                    newMobileVerifyCodeInput.setError("");
                }

                String gaCode = gaVerifyCodeInput.getInputString();
                String emailCode = emailVerifyCodeInput.getInputString();

                // Only the code that matches bindGa is required. Both codes are still read and
                // sent.
                if (bindGa) {
                    if (TextUtils.isEmpty(gaCode)) {
                        ToastUtils.show(this, getResources().getString(R.string.input_google_verify_code));
                        return;
                    } else {
                        gaVerifyCodeInput.setError("");
                    }
                } else {
                    if (TextUtils.isEmpty(emailCode)) {
                        ToastUtils.show(this, getResources().getString(R.string.string_input_email_verify_code));
                        return;
                    } else {
                        emailVerifyCodeInput.setError("");
                    }
                }

                if (!AppUtils.isNetworkConnected(this)) {
                    ToastUtils.show(this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }

                // Removes the display "+", so "+86" is sent as national_code "86".
                String nationalCode = mobileCodeText.getText().toString().replace("+", "");
                // Submit the mobile change with the order ids obtained when the codes were sent
                String originalMobileOrderId = presenter.originalMobileOrderId;
                String alterMobileOrderId = presenter.alterMobileOrderId;
                String emailOrderId = presenter.emailOrderId;
                ChangeMobileCodeCallback alterCallback = new ChangeMobileCodeCallback(presenter, 3);
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.alterMobile;
                // addParam takes the value first and the key second.
                builder.addParam(originalMobileOrderId, "original_mobile_order_id");
                builder.addParam(oldMobileCode, "original_mobile_verify_code");
                builder.addParam(nationalCode, "national_code");
                builder.addParam(newMobile2, "mobile");
                builder.addParam(alterMobileOrderId, "alter_mobile_order_id");
                builder.addParam(newMobileCode, "alter_mobile_verify_code");
                builder.addParam(emailOrderId, "email_order_id");
                // The e-mail and GA codes are added in the build step, given as key and value
                // pairs. Both are passed even when one of them is empty.
                PostParams params = StringUtils.addParamsAndBuild(builder, "email_verify_code", emailCode, "ga_verify_code", gaCode);
                // The request is only queued here. Its result goes to the callback built with 3,
                // so this method changes nothing on screen after sending.
                NetworkClient.getInstance().enqueue(params, ResultResponse.class, alterCallback);
                break;
            case R.id.mobile_code_linear:
                // Opens the area-code list with request code 19, which onActivityResult checks.
                // The current text is passed with its "+".
                NavigationUtils.goMobileCodeList(this, 19, "area_code"
                        , mobileCodeText.getText().toString(), shortCountryName);
                break;
            default:
                break;
        }
    }

    /**
     * When isEmail is true this acts on the e-mail button, otherwise on the old-mobile button; the
     * new-mobile button is not handled here. The text colour is set to the theme colour whether
     * the button is enabled or disabled.
     */
    public final void setVerifyCodeButtonEnabled(boolean isEmail, boolean enable) {
        if (isEmail) {
            emailVerifyCodeButton.setEnabled(enable);
            emailVerifyCodeButton.setTextColor(AppUtils.getThemeColor(this));
        } else {
            mobileVerifyCodeButton.setEnabled(enable);
            mobileVerifyCodeButton.setTextColor(AppUtils.getThemeColor(this));
        }
    }

    /**
     * Chooses the button in the same way as setVerifyCodeButtonEnabled. It passes the label, and
     * the time joined with a space, to setSpanText with the theme and secondary colours.
     */
    public final void setVerifyCodeButtonText(String text, String time, boolean isEmail) {
        if (isEmail) {
            AppUtils.setSpanText(emailVerifyCodeButton, text, StringUtils.concat(" ", time), AppUtils.getThemeColor(this), AppUtils.getSecondaryColor(this));
        } else {
            AppUtils.setSpanText(mobileVerifyCodeButton, text, StringUtils.concat(" ", time), AppUtils.getThemeColor(this), AppUtils.getSecondaryColor(this));
        }
    }

}
