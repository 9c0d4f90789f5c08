/*
 * Handles two LoginActivity buttons, chosen by the action given at construction. Action 0 hides
 * the keyboard, tells the login callback about the cancel if there is one, and closes the screen.
 * Any other action opens SignUpActivity for a result with request code 21 and forwards the same
 * callback under "login_callback".
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.View;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.account.LoginResultCarrier;

public final class LoginClickListener implements View.OnClickListener {

    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                LoginActivity act = activity;
                AppUtils.hideKeyboard(act.accountInput.getEditText(), act);
                LoginResultCarrier carrier = act.loginCallback;
                // With no callback there is nobody to notify, so the screen just closes.
                if (null == carrier) {
                    act.finish();
                    return;
                }

                // onCancel runs before finish, so the caller hears about the cancel while the
                // activity still exists.
                carrier.onCancel();
                act.finish();
                break;
            }
            default: {
                LoginActivity act = activity;
                LoginResultCarrier carrier = act.loginCallback;
                Intent intent = new Intent();
                intent.putExtra("login_callback", carrier);
                intent.setClass(act, SignUpActivity.class);
                // Request code 21 identifies this launch when the result comes back to
                // LoginActivity.
                act.startActivityForResult(intent, 21);
                break;
            }
        }
    }
}
