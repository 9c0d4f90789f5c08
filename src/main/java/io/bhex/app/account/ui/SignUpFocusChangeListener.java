/*
 * Responds to focus changes on the sign-up screen's inputs, with the `mode` code choosing the
 * field. Mode 0 is the password field, mode 1 the invite code field, and any other code the email
 * suggestions.
 */
package io.bhex.app.account.ui;

import android.view.View;

public final class SignUpFocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;

    public final SignUpActivity activity;

    public SignUpFocusChangeListener(SignUpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0: {
                // The password hint panel and the clear icon follow focus, and gaining focus also
                // clears the confirm field's error text.
                activity.pwdHintLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                SignUpActivity.setClearIconVisible(activity.passwordInput, hasFocus);
                if (hasFocus) {
                    activity.confirmPasswordInput.setError("");
                }
                break;
            }
            case 1: {
                SignUpActivity.setClearIconVisible(activity.inviteCodeInput, hasFocus);
                break;
            }
            default: {
                // Gaining focus refreshes the email suggestions; losing focus hides them.
                if (hasFocus) {
                    SignUpActivity.updateEmailSuggestions(activity);
                } else {
                    int defaultMode = SignUpActivity.DEFAULT_VALUE;
                    activity.hideEmailSuggestions();
                }
                break;
            }
        }
    }
}
