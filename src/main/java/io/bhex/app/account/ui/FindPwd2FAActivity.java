/*
 * Runs the second-factor step of password recovery: one button asks for a code, and the other
 * checks the typed code. Both requests carry the request id that step 1 returned. The check also
 * sends orderId, which starts empty, so the check is refused until orderId holds a value.
 * FindPwd2FACallback receives both responses through the presenter; kind 0 marks the code request
 * and kind 1 the check.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.common.AppUtils;
import app.network.NetworkClient;
import app.network.ToastUtils;
import io.bhex.app.account.presenter.AccountInfoModel;
import io.bhex.app.account.presenter.AccountPresenterState;
import io.bhex.app.account.presenter.KycLevelVideoView;
import io.bhex.app.account.presenter.FindPwd2FACallback;
import io.bhex.app.account.presenter.FindPwd2FAView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.InputView;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.FindPwdCheckResponse;
import io.bhex.sdk.account.bean.FindPwdSend2FAVerifyCodeResponse;

/**
 * Forgot password, second factor. Extras: isEmail, account, nationalCode and the
 * findPwdCheckResponse of step 1, whose request id goes with both requests here. A passed check
 * opens the reset password screen.
 */
public class FindPwd2FAActivity extends BaseActivity<AccountPresenterState, FindPwd2FAView> implements FindPwd2FAView, KycLevelVideoView, View.OnClickListener {

    /**
     * Empty at start; the sure button shows the invalid-code toast while it stays empty.
     */
    public String orderId = "";
    public TextView codeButton;
    public InputView verifyCodeInput;
    public String userAccount;
    /**
     * Holds the isEmail extra, which defaults to true when the extra is missing.
     */
    public boolean accountType;
    public String areaCode;
    /**
     * The request id from step 1, sent with both requests; it is "" when the step 1 response extra
     * is missing, and it is then sent as "".
     */
    public String verifyToken;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        // The presenter's piping starts as "" and its timer is an AccountInfoModel of kind 4 bound
        // to this presenter, both set before any click.
        AccountPresenterState presenter = new AccountPresenterState();
        presenter.piping = "";
        presenter.timer = new AccountInfoModel(4, presenter);
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_find_pwd_2fa_layout;
    }

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        accountType = intent.getBooleanExtra("isEmail", true);
        userAccount = intent.getStringExtra("account");
        areaCode = intent.getStringExtra("nationalCode");
        FindPwdCheckResponse checkResponse = (FindPwdCheckResponse) intent.getSerializableExtra("findPwdCheckResponse");
        // A missing findPwdCheckResponse extra yields an empty request id instead of a null one.
        verifyToken = checkResponse != null ? checkResponse.getRequestId() : "";
        codeButton = viewFinder.find(R.id.get_verify_code);
        verifyCodeInput = viewFinder.find(R.id.verify_code_et);
    }

    @Override
    public final void onContentViewSet() {
        codeButton.setOnClickListener(this);
        viewFinder.find(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AccountPresenterState statePresenter = presenter;
        int id = v.getId();
        if (id == R.id.get_verify_code) {
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.sendFindPwdVerifyCode;
            builder.addParam(verifyToken, "request_id");
            // The code request sends only the request id; the account and area code read in
            // onInitViews are not part of it.
            NetworkClient.getInstance().enqueue(builder.build(), FindPwdSend2FAVerifyCodeResponse.class,
                    new FindPwd2FACallback(statePresenter, 0));
        } else if (id == R.id.btn_sure) {
            String verifyCode = verifyCodeInput.getInputString();
            // The typed code is checked before orderId, so an empty field gets the enter-code
            // toast even when orderId is also missing.
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.show(this, getString(R.string.input_verify));
                return;
            }
            if (TextUtils.isEmpty(orderId)) {
                ToastUtils.show(this, getString(R.string.string_verify_code_invalid));
                return;
            }
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.findPwdCheck2;
            builder.addParam(verifyToken, "request_id");
            builder.addParam(orderId, "order_id");
            builder.addParam(verifyCode, "verify_code");
            // kind 1 lets the shared callback treat this response as the check result, as opposed
            // to the code request above.
            NetworkClient.getInstance().enqueue(builder.build(), ResultResponse.class,
                    new FindPwd2FACallback(statePresenter, 1));
        }
    }
}
