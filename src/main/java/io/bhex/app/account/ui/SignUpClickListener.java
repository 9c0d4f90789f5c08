/*
 * Handles two links on the sign-up screen. Type 0 closes the screen, and any other type opens
 * login.
 */
package io.bhex.app.account.ui;

import android.view.View;

import io.bhex.app.utils.NavigationUtils;

public final class SignUpClickListener implements View.OnClickListener {
    public final int type;
    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity signUpActivity, int i) {
        this.type = i;
        this.activity = signUpActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            default:
                SignUpActivity signUpActivity = this.activity;
                // The activity's loginResultCarrier is passed to the login screen along with the
                // activity.
                NavigationUtils.goLogin(signUpActivity, signUpActivity.loginResultCarrier);
                return;
        }
    }
}
