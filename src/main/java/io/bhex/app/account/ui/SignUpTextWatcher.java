/*
 * Watches sign-up inputs in one of two modes. In mode 0, each text change re-checks the form: it
 * enables the sign-up button only when every required field is filled, restyles the three password
 * hints, and sets clear icons by focus. Any other mode refreshes the email suggestions after each
 * change. beforeTextChanged does nothing in either mode.
 */
package io.bhex.app.account.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ie.exchange.R;

import io.bhex.app.account.presenter.SignUpPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.InputView;

import java.util.regex.Pattern;

public final class SignUpTextWatcher implements TextWatcher {
    public final int mode;

    public final SignUpActivity activity;

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                break;
            default:
                SignUpActivity.updateEmailSuggestions(activity);
                break;
        }
    }

    private final void onEditableChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    private final void onTextBefore(int start, int count, int after, CharSequence s) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                int i = SignUpActivity.DEFAULT_VALUE;
                SignUpPresenter presenter = this.activity.presenter;
                this.activity.mobileCodeText.getText().toString().replace("+", "");
                InputView accountInput = this.activity.accountInput;
                InputView passwordInput = this.activity.passwordInput;
                InputView confirmPasswordInput = this.activity.confirmPasswordInput;
                InputView verifyCodeInput = this.activity.verifyCodeInput;
                InputView inviteCodeInput = this.activity.inviteCodeInput;
                // && binds tighter than ||, so the last term is (emailMode and the invite code is
                // empty). Account, password, confirmation and verify code are always required, and
                // the invite code only in emailMode. For example, in emailMode with all fields
                // filled except the invite code, the button stays disabled.
                if(TextUtils.isEmpty(accountInput.getInputString()) || (TextUtils.isEmpty(passwordInput.getInputString())) || (TextUtils.isEmpty(confirmPasswordInput.getInputString())) || (TextUtils.isEmpty(verifyCodeInput.getInputString())) || (this.activity.emailMode) && (TextUtils.isEmpty(inviteCodeInput.getInputString()))) {
                    this.activity.dataManager.findView(R.id.btn_signup).setEnabled(false);
                }
                else {
                    this.activity.dataManager.findView(R.id.btn_signup).setEnabled(true);
                }

                // Each of the three checks feeds one hint: a digit anywhere, the AppUtils password
                // rule, and a whole length of 8 to 20 characters. For example, "abc12345" has a
                // digit and 8 characters, so the first and third checks pass.
                boolean hasNumber = Pattern.compile("\\d+").matcher(this.activity.passwordInput.getInputString()).find();
                boolean hasPassword = AppUtils.matchesPasswordRule(this.activity.passwordInput.getInputString());
                boolean hasLength = Pattern.matches("^.{8,20}$", this.activity.passwordInput.getInputString());
                // Each hint also gets whether the password field is empty, as the last argument.
                SignUpActivity.updatePwdHintStyle(this.activity, hasNumber, this.activity.pwdHintOne, TextUtils.isEmpty(this.activity.passwordInput.getInputString()));
                SignUpActivity.updatePwdHintStyle(this.activity, hasPassword, this.activity.pwdHintTwo, TextUtils.isEmpty(this.activity.passwordInput.getInputString()));
                SignUpActivity.updatePwdHintStyle(this.activity, hasLength, this.activity.pwdHintThree, TextUtils.isEmpty(this.activity.passwordInput.getInputString()));
                // Each clear icon follows whether its field's EditText holds focus at the moment
                // of this change.
                SignUpActivity.setClearIconVisible(this.activity.passwordInput, this.activity.passwordInput.getEditText().hasFocus());
                SignUpActivity.setClearIconVisible(this.activity.confirmPasswordInput, this.activity.confirmPasswordInput.getEditText().hasFocus());
                SignUpActivity.setClearIconVisible(this.activity.inviteCodeInput, this.activity.inviteCodeInput.getEditText().hasFocus());
                break;
            default:
                break;
        }
    }

    private final void onTextChange(int start, int count, int before, CharSequence s) {
    }

    private final void onTextAfter(int start, int count, int before, CharSequence s) {
    }

    public SignUpTextWatcher(SignUpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
