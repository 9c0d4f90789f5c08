/*
 * Sets a new password for a reset identified by the orderId passed in the launching intent.
 * onInitViews finds the two password inputs and the hint views. onContentViewSet then attaches
 * this activity as the click listener and text watcher, so it depends on onInitViews having run
 * first. Every edit enables submit only when both fields are filled, and while the hint panel is
 * visible it recolours three hints for digit, mixed case and length. Submit rechecks the network,
 * emptiness, the password rule and equality, then posts the order id and both passwords through
 * NetworkClient, with a ResultCallback bound to the presenter.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenClickListener;
import androidx.appcompat.widget.DispatchingFocusListener;

import com.bumptech.glide.CommonHelper;
import com.ie.exchange.R;

import app.network.NetworkClient;
import app.network.ToastUtils;
import androidx.core.content.ContextCompat;
import io.bhex.app.account.presenter.EmptyInvitePresenter;
import io.bhex.app.account.presenter.ResetPasswdView;
import io.bhex.app.account.presenter.ResultCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import request.ResetPasswdRequest;
import util.StringUtils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswdActivity extends BaseActivity<EmptyInvitePresenter, ResetPasswdView> implements ResetPasswdView, View.OnClickListener, TextWatcher {
    public InputView newPasswdInput;
    public InputView confirmPasswdInput;
    public Button submitButton;
    /**
     * Replaced by the intent's orderId extra, which is null when absent. It is sent as request_id.
     */
    public String orderId = "";

    public LinearLayout pwdHintLayout;

    public TextView hint1View;
    public TextView hint2View;
    public TextView hint3View;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new EmptyInvitePresenter();    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.btn_sure).setOnClickListener(this);
        // Both inputs share this one watcher, so editing either field re-evaluates both.
        newPasswdInput.addTextChangedListener(this);
        confirmPasswdInput.addTextChangedListener(this);
        // Only the new-password field gets a focus listener; the confirm field has none.
        newPasswdInput.setOnFocusChangeListener(new DispatchingFocusListener(7, this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_reset_passwd_layout;
    }

    @Override
    public final void onInitViews() {
        ((TopBar)viewFinder.findView(R.id.topBar)).setLeftOnClickListener(new ScreenClickListener(28,this));

        final Intent intent = getIntent();
        if (intent != null) {
            boolean isEmail = intent.getBooleanExtra("isEmail", true);
            String account = intent.getStringExtra("account");
            String nationalCode = intent.getStringExtra("nationalCode");
            orderId = intent.getStringExtra("orderId");
        }

        // Submit starts in whatever state the layout gives it, and changes only once the first
        // text edit runs onTextChanged.
        submitButton = (Button) viewFinder.findView(R.id.btn_sure);

        newPasswdInput = (InputView) viewFinder.findView(R.id.passwd_new);
        newPasswdInput.setInputHint(getString(R.string.string_set_new_passwd));
        newPasswdInput.setInputMode(2);
        setupInputView(newPasswdInput);

        pwdHintLayout = (LinearLayout) viewFinder.findView(R.id.ll_pwd_hint);
        hint1View = (TextView) viewFinder.findView(R.id.pwd_hint_1);
        hint2View = (TextView) viewFinder.findView(R.id.pwd_hint_2);
        hint3View = (TextView) viewFinder.findView(R.id.pwd_hint_3);

         confirmPasswdInput = (InputView) viewFinder.findView(R.id.passwd_new2);
        confirmPasswdInput.setInputHint(getString(R.string.string_confirm_new_passwd));
        confirmPasswdInput.setInputMode(2);
        setupInputView(confirmPasswdInput);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Validation runs in a fixed order and stops at the first failure: network, empty
                // new password, empty confirmation, the password rule, then equality. Each failure
                // shows a toast or a field error and sends nothing.
                EmptyInvitePresenter resetPresenter = presenter;
                String requestId = orderId;
                InputView newInput = newPasswdInput;
                InputView confirmInput = confirmPasswdInput;
                // The presenter's ui is cast to BaseCoreActivity and used as the Context for the
                // network check and toasts.
                if (!AppUtils.isNetworkConnected((BaseCoreActivity) resetPresenter.ui)) {
                    BaseCoreActivity activity = (BaseCoreActivity) resetPresenter.ui;
                    StringUtils.showToastRes(activity, R.string.hint_network_not_connect, activity);
                    return;
                }
                String newPasswd = newInput.getInputString();
                if (TextUtils.isEmpty(newPasswd)) {
                    ToastUtils.showToast((BaseCoreActivity) resetPresenter.ui, resetPresenter.getString(R.string.string_input_new_passwd));
                    return;
                }
                String confirmPasswd = confirmInput.getInputString();
                if (TextUtils.isEmpty(confirmPasswd)) {
                    ToastUtils.showToast((BaseCoreActivity) resetPresenter.ui, resetPresenter.getString(R.string.string_input_confirm_passwd));
                    return;
                }
                // 至少一个大写字母、一个小写字母和一个数字，长度8到20位
                if (!Pattern.matches("^(?=.*?[A-Z])(?=(.*[a-z]){1,})(?=(.*[\\d]){1,}).{8,20}$", newPasswd)) {
                    // This error appears on the input itself rather than as a toast. For example,
                    // "Abcdefg1" has an upper, a lower, a digit and 8 chars, so it passes.
                    // "abcdefg1" lacks a capital and gets this error, as does any 21-char
                    // password.
                    newInput.setError(((BaseCoreActivity) resetPresenter.ui).getResources().getString(R.string.input_pwd_reg_no_match));
                    return;
                }
                // Clears an error left by an earlier failed attempt once the rule passes.
                newInput.setError("");
                // Equality is checked only after the rule, so a mismatched confirmation is
                // reported only once the new password itself is valid.
                if (!newPasswd.equals(confirmPasswd)) {
                    ToastUtils.showToast((BaseCoreActivity) resetPresenter.ui, resetPresenter.getString(R.string.string_input_two_passwd_no_equal));
                    return;
                }
                // Both passwords are posted, each passed through id.AppUtils. addParam takes
                // the value first and the key second.
                ResetPasswdRequest resetRequest = new ResetPasswdRequest();
                resetRequest.orderId = requestId;
                resetRequest.newPasswd = newPasswd;
                resetRequest.newPasswd2 = confirmPasswd;
                // The callback is bound to the presenter. enqueue is asynchronous, so onClick
                // returns before any response arrives, and the result is handled in the callback.
                ResultCallback callback = new ResultCallback(23, resetPresenter);
                PostParamsBuilder builder = CommonHelper.newPostParams();
                builder.url = app.common.AppUtils.findPwd;
                builder.addParam(resetRequest.orderId, "request_id");
                builder.addParam(id.AppUtils.md5Hex(resetRequest.newPasswd), "password1");
                builder.addParam(id.AppUtils.md5Hex(resetRequest.newPasswd2), "password2");
                PostParams params = builder.build();
                NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are re-read on every change, whichever one fired. Submit is enabled only
        // when neither is empty.
        String newPasswd = newPasswdInput.getInputString();
        String confirmPasswd = confirmPasswdInput.getInputString();
        if (!TextUtils.isEmpty(newPasswd) && !TextUtils.isEmpty(confirmPasswd)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }

        // 密码长度不够 大小写字母数字
        if (pwdHintLayout.getVisibility() == View.VISIBLE) {
            String newPasswdStr = newPasswdInput.getInputString();
            boolean has0to9 = false;
            String regEx = "\\d+";
            Pattern p = Pattern.compile(regEx);
            // find() succeeds if a digit appears anywhere, so "abc1" marks hint1 as met.
            Matcher m = p.matcher(newPasswdStr);
            if (m.find()) {
                has0to9 = true;
            }
            setHintState(hint1View, has0to9);

            boolean hasUpperAndLower = AppUtils.hasUpperAndLowerCase(newPasswdStr);
            setHintState(hint2View, hasUpperAndLower);

            // Length is counted in chars, 8 to 20 inclusive. For example, 7 chars shows red and 20
            // chars shows green.
            boolean lengthMatch = Pattern.matches("^.{8,20}$", newPasswdStr);
            setHintState(hint3View, lengthMatch);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    public final void setupInputView(InputView srcInputView) {
        // The right padding is twice the first dimension plus the second, which leaves room for
        // the action area. The action area itself gets the first dimension as its right padding.
        int paddingSize = getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12);
        int paddingSize2 = getResources().getDimensionPixelSize(R.dimen.dip_16);

        srcInputView.setPaddingLeft(paddingSize);
        srcInputView.setPaddingRight(paddingSize + paddingSize2 + paddingSize);

        LinearLayout operateLayout = srcInputView.findViewById(R.id.input_action);
        operateLayout.setPadding(0, 0, paddingSize, 0);

        CheckBox hidePasswdCheck = srcInputView.findViewById(R.id.input_show);
        // The cast requires the eye toggle's parent to be a LinearLayout. Its margins are zeroed
        // so it sits flush inside the action area.
        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams)hidePasswdCheck.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        hidePasswdCheck.setLayoutParams(layoutParams);
        hidePasswdCheck.setButtonDrawable(R.drawable.xp_common_eye_selector);
    }

    /**
     * Met hints turn green with a success icon, and unmet ones turn red with an error icon. Both
     * icons are drawn at the right of the text.
     */
    public final void setHintState(TextView hintView, boolean hasMatch) {
        if (hasMatch) {
            hintView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_green));
            hintView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_pwd_success,0);
        } else {
            hintView.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_red));
            hintView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_pwd_error,0);
        }
    }
}
