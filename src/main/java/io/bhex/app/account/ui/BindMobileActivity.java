/*
 * Lets a signed-in user bind a mobile number; the request needs both an SMS code for the new
 * number and a second code for the current account. createPresenter builds an AccountState that
 * holds the two order ids and two countdown timers, and the submit branch of onClick reads those
 * ids. onInitViews finds the views and fills in defaults. onContentViewSet then attaches listeners
 * to the inputs it found, so onInitViews has to run first. Picking an area code is a round trip:
 * the click starts the picker with request code 19, and onActivityResult copies the chosen code
 * back into the label.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.chars.AppHelper;
import app.di.DensityUtils;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.support.UserManager;
import util.StringUtils;
import io.bhex.app.account.presenter.AccountState;
import io.bhex.app.account.presenter.AssetDetailView;
import io.bhex.app.account.presenter.BindMobileCallback;
import io.bhex.app.account.presenter.BindMobileCountDownTimer;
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

public class BindMobileActivity extends BaseActivity<AccountState, AssetDetailView> implements View.OnClickListener, AssetDetailView {

    /**
     * Created in onInitViews; the SMS-code branch of onClick uses it to start the captcha step
     * before a code is sent.
     */
    public ActionDispatcher verifyCodeHelper;
    public LinearLayout mobileCodeLinear;
    public TextView codeSelected;
    public InputView mobileInput,accountInput;
    public InputView mobileVerifyCodeInput;
    public InputView emailVerifyCodeInput;
    public TextView getMobileVerifyCodeButton;
    public TextView getEmailVerifyCodeButton;
    public static final int RESULT_NONE = 0;
    /**
     * Null until a country is picked in onActivityResult; it is handed back to the picker so the
     * current choice can be shown there.
     */
    public String areaShortName;


    /**
     * Callback given to sendEmptyCaptchaToken when an SMS code is requested.
     */
    public final ActionRouter actionRouter = new ActionRouter(2, this);
    /**
     * One watcher instance is shared by the mobile input and both code inputs.
     */
    public final androidx.appcompat.widget.TagTextWatcher inputWatcher = new androidx.appcompat.widget.TagTextWatcher(15, this);

    @Override
    public final BaseAppCompatActivity createPresenter() {
        // Both order ids start as empty strings, so a submit made before any code was requested
        // sends empty order ids rather than null.
        AccountState accountState = new AccountState();
        accountState.orderId = "";
        accountState.mobileOrderId = "";
        // Two timers on the same state, with indices 0 and 1, so each verify-code button can count
        // down separately.
        accountState.firstTimer = new BindMobileCountDownTimer(accountState, 0);
        accountState.secondTimer = new BindMobileCountDownTimer(accountState, 1);
        return accountState;
    }
    @Override
    public final ActiveCheckable createView() {
        return this;
    }
    @Override
    public final int getLayoutId() {
        return R.layout.activity_bind_mobile_layout;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.mobile_code_linear).setOnClickListener(this);
        viewFinder.findView(R.id.get_mobile_verify_code).setOnClickListener(this);
        viewFinder.findView(R.id.get_email_verify_code).setOnClickListener(this);
        viewFinder.findView(R.id.btn_sure).setOnClickListener(this);

        // Needs mobileInput and both code inputs to have been assigned in onInitViews already;
        // otherwise this is a null dereference.
        mobileInput.addTextWatcher(inputWatcher);
        emailVerifyCodeInput.addTextWatcher(inputWatcher);
        mobileVerifyCodeInput.addTextWatcher(inputWatcher);
    }

    @Override
    public final void onInitViews() {
        verifyCodeHelper = new ActionDispatcher(this);
        mobileCodeLinear = (LinearLayout) viewFinder.findView(R.id.mobile_code_linear);
        mobileInput = (InputView) viewFinder.findView(R.id.moble_input);
        accountInput = (InputView) viewFinder.findView(R.id.account_input);
        codeSelected = (TextView) viewFinder.findView(R.id.mobile_code);


        mobileVerifyCodeInput = (InputView) viewFinder.findView(R.id.mobile_verify_code_et);
        mobileVerifyCodeInput.setPaddingRight(DensityUtils.dp2px(80));
        emailVerifyCodeInput = (InputView) viewFinder.findView(R.id.email_verify_code_et);
        emailVerifyCodeInput.setPaddingRight(DensityUtils.dp2px(80));

        getEmailVerifyCodeButton = (TextView) viewFinder.findView(R.id.get_email_verify_code);
        getMobileVerifyCodeButton = (TextView) viewFinder.findView(R.id.get_mobile_verify_code);

        // Prefills the read-only account field: registerType 1 shows the user's mobile, any other
        // type shows the email. With no user info the field stays empty.
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getRegisterType()==1){
                String acc = userInfo.getMobile();
                accountInput.setInputString(acc);
            } else {
                String acc = userInfo.getEmail();
                accountInput.setInputString(acc);
            }

        }

        // Defaults the area code to the device's country, stored with a leading plus: "86" becomes
        // "+86". The submit branch strips the plus again.
        String currentLocalCode = AppUtils.getLocalCountryCode(this);
        if (!TextUtils.isEmpty(currentLocalCode)) {
            codeSelected.setText("+" + currentLocalCode);
        }
        // Posted so the task runs after the layout pass for this view.
        mobileCodeLinear.post(new androidx.activity.PostedTask(24, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 19 is the request code used by startAreaCodeSelect in onClick.
            case 19:
                if (resultCode == RESULT_OK) {
                    MobileCodeListBean.MobileCodeBean mobileCode = (MobileCodeListBean.MobileCodeBean) data.getSerializableExtra("mobileCode");
                    // A missing code or an empty national code leaves both areaShortName and the
                    // label unchanged, so the two stay in step.
                    if (mobileCode == null) {
                        return;
                    }
                    String nationalCode = mobileCode.getNationalCode();
                    if (!TextUtils.isEmpty(nationalCode)) {
                        areaShortName = mobileCode.getShortName();

                        codeSelected.setText("+" + nationalCode);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_code_linear:
                // Passes the current label text and short name so the picker opens on the present
                // selection.
                NavigationUtils.startAreaCodeSelect(this, 19, "area_code", codeSelected.getText().toString(), areaShortName);
                break;
            case R.id.get_mobile_verify_code:
                String mobileInputText = mobileInput.getInputString();
                // An empty number stops here with a toast and no request; otherwise the field's
                // error is cleared before the network check.
                if (TextUtils.isEmpty(mobileInputText)) {
                    ToastUtils.showToast(BindMobileActivity.this, getResources().getString(R.string.input_phone_number));
                    return;
                }
                mobileInput.setError("");
                if (!AppUtils.isNetworkConnected(BindMobileActivity.this)) {
                    ToastUtils.showToast(BindMobileActivity.this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                if (!AppUtils.isNetworkConnected(BindMobileActivity.this)) {
                    ToastUtils.showToast(BindMobileActivity.this, getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                // "sms" selects the SMS captcha path, and the outcome goes to actionRouter.
                verifyCodeHelper.sendEmptyCaptchaToken("sms", actionRouter);

                break;
            case R.id.get_email_verify_code:
                // Asks for an order id of type "5"; BindMobileCallback mode 1 handles the reply
                // for the second code.
                AppHelper.requestOrderIdByType(true, "5", new BindMobileCallback(presenter, 1));
                break;

            case R.id.btn_sure:
                // Checks run in a fixed order (number, SMS code, second code, network). The first
                // failure shows its toast and returns, so at most one message is shown per tap.
                String mobileInputText1 = mobileInput.getInputString();
                if (TextUtils.isEmpty(mobileInputText1)) {
                    ToastUtils.showToast(BindMobileActivity.this, getResources().getString(R.string.input_phone_number));
                    return;
                }
                mobileInput.setError("");
                String mobileVerifyCodeText = mobileVerifyCodeInput.getInputString();
                if (TextUtils.isEmpty(mobileVerifyCodeText)) {
                    ToastUtils.showToast(this, this.getResources().getString(R.string.string_input_mobile_verify_code));
                    return;
                }
                mobileVerifyCodeInput.setError("");
                String emailVerifyCodeText = emailVerifyCodeInput.getInputString();
                if (TextUtils.isEmpty(emailVerifyCodeText)) {
                    ToastUtils.showToast(this, this.getResources().getString(R.string.string_input_email_verify_code));
                    return;
                }
                emailVerifyCodeInput.setError("");

                if (!AppUtils.isNetworkConnected(this)) {
                    ToastUtils.showToast(this, this.getResources().getString(R.string.hint_network_not_connect));
                    return;
                }

                // Turns the label back into the bare number, for example "+86" into "86".
                String countryCode = codeSelected.getText().toString().replace("+","");

                // The order ids were stored on the presenter by the earlier code requests. The
                // reply goes to BindMobileCallback mode 2.
                AccountState accountState = presenter;
                String mobileOrderId = accountState.mobileOrderId;
                String orderId = accountState.orderId;
                BindMobileCallback callback = new BindMobileCallback(accountState, 2);
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.bindMobile;
                // addParam takes the value first and the key second.
                builder.addParam(countryCode, "national_code");
                builder.addParam(mobileInputText1, "mobile");
                builder.addParam(mobileOrderId, "mobile_order_id");
                builder.addParam(mobileVerifyCodeText, "mobile_verify_code");
                // Here the pairs are written key first, value second: order_id, then verify_code.
                PostParams params = StringUtils.addParamsAndBuild(builder, "order_id", orderId, "verify_code", emailVerifyCodeText);
                NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);

                break;
        }
    }

    /**
     * Enabled state follows hasOrder, but the text colour is reset to the primary colour in both
     * cases.
     */
    public final void setVerifyButtonEnabled(boolean isEmail, boolean hasOrder) {
        if (isEmail) {
            this.getEmailVerifyCodeButton.setEnabled(hasOrder);
            this.getEmailVerifyCodeButton.setTextColor(this.getResources().getColor(R.color.ui_primary_xp));
        } else {
            this.getMobileVerifyCodeButton.setEnabled(hasOrder);
            this.getMobileVerifyCodeButton.setTextColor(this.getResources().getColor(R.color.ui_primary_xp));
        }
    }

    /**
     * Shows type followed by canableText (joined with a space) on the chosen button, with the two
     * parts drawn in the primary and secondary text colours.
     */
    public final void setVerifyButtonCountdown(String type, String canableText, boolean isEmail) {
        if (isEmail) {
            AppUtils.setSpanText(this.getEmailVerifyCodeButton, type, StringUtils.concat(" ", canableText), AppUtils.getPrimaryTextColor(this), AppUtils.getSecondaryTextColor(this));
        } else {
            AppUtils.setSpanText(this.getMobileVerifyCodeButton, type, StringUtils.concat(" ", canableText), AppUtils.getPrimaryTextColor(this), AppUtils.getSecondaryTextColor(this));
        }
    }
}
