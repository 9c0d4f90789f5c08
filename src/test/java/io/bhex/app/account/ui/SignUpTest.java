package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.Shadows;

import app.support.UserManager;
import io.bhex.app.view.InputView;

// Sign-up by email from the hub: the code is sent after the captcha, the account is
// created on the stand-in with the typed password and the new user is signed in.
public class SignUpTest extends AccountTestBase {

    @Test
    public void emailSignUpCreatesTheAccount() {
        SignUpActivity signUp = emailSignUp();
        type(signUp, R.id.login_mobile_input, "new@example.com");
        click(signUp.findViewById(R.id.get_verify_code));
        solveCaptcha(signUp);
        waitFor("the code", () -> !signUp.presenter.emailOrderId.isEmpty());
        String[] code = server.verifyCodes.get(signUp.presenter.emailOrderId);
        assertEquals("new@example.com", code[0]);

        type(signUp, R.id.login_pwd_input, "Passw0rd1");
        type(signUp, R.id.login_pwd2_input, "Passw0rd1");
        type(signUp, R.id.verify_code_et, code[1]);
        click(signUp.findViewById(R.id.btn_signup));
        assertEquals(signUp.getString(R.string.hint_must_agree_registe_protocol), toast());
        ((CheckBox) signUp.findViewById(R.id.signup_protocol_checkbox)).setChecked(true);
        click(signUp.findViewById(R.id.btn_signup));
        waitFor("the sign-up", signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(signUp).getResultCode());
        assertEquals(id.AppUtils.md5Hex("Passw0rd1"), server.users.get("new@example.com").password);
        assertTrue(UserManager.getInstance().getUserInfo().getEmail().equals("new@example.com"));
        // the new user is signed in: the hub shows the account, not the login buttons
        assertEquals(android.view.View.VISIBLE, hub().findViewById(R.id.account_user_rela).getVisibility());
    }

    // The email field offers whole addresses for the typed domain start; a click on one fills it in
    // and hides the offers.
    @Test
    public void anEmailSuggestionFillsTheAccountField() {
        SignUpActivity signUp = emailSignUp();
        signUp.accountInput.getEditText().requestFocus();
        type(signUp, R.id.login_mobile_input, "bob@gm");
        android.view.ViewGroup panel = signUp.findViewById(R.id.signup_email_suggestion_panel);
        assertTrue(panel.getChildCount() > 0);
        String offered = ((android.widget.TextView) panel.getChildAt(0)).getText().toString();
        assertTrue(offered, offered.startsWith("bob@gm"));
        click(panel.getChildAt(0));
        assertEquals(offered, signUp.accountInput.getInputStringNoTrim());
        assertEquals(android.view.View.GONE, panel.getVisibility());
    }

    /** The error line a field of the screen shows. */
    private static String error(SignUpActivity screen, int inputId) {
        return ((InputView) screen.findViewById(inputId)).errorView.getText().toString();
    }

    // The checks before anything is sent: password rule, confirmation, a code asked for first;
    // a wrong code is refused by the stand-in and no account is made.
    @Test
    public void inputsAreCheckedBeforeTheAccountIsMade() {
        SignUpActivity signUp = emailSignUp();
        type(signUp, R.id.login_mobile_input, "checked@example.com");
        type(signUp, R.id.login_pwd_input, "password");
        click(signUp.findViewById(R.id.btn_signup));
        assertEquals(signUp.getString(R.string.input_pwd_reg_no_match), error(signUp, R.id.login_pwd_input));
        type(signUp, R.id.login_pwd_input, "Passw0rd1");
        type(signUp, R.id.login_pwd2_input, "Passw0rd2");
        click(signUp.findViewById(R.id.btn_signup));
        assertEquals(signUp.getString(R.string.string_pwd_no_match), error(signUp, R.id.login_pwd2_input));
        type(signUp, R.id.login_pwd2_input, "Passw0rd1");
        type(signUp, R.id.verify_code_et, "123456");
        click(signUp.findViewById(R.id.btn_signup));
        assertEquals(signUp.getString(R.string.string_verify_code_invalid), error(signUp, R.id.verify_code_et));

        click(signUp.findViewById(R.id.get_verify_code));
        solveCaptcha(signUp);
        waitFor("the code", () -> !signUp.presenter.emailOrderId.isEmpty());
        String sent = code(signUp.presenter.emailOrderId);
        type(signUp, R.id.verify_code_et, sent.equals("000000") ? "111111" : "000000");
        ((CheckBox) signUp.findViewById(R.id.signup_protocol_checkbox)).setChecked(true);
        click(signUp.findViewById(R.id.btn_signup));
        waitFor("the refusal", () -> toast() != null && toast().contains("Verify code is wrong"));
        assertTrue(!server.users.containsKey("checked@example.com"));
    }

    /** The sign-up page opened from the hub, on its email tab. */
    private SignUpActivity emailSignUp() {
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.btn_sign));
        SignUpActivity signUp = next(hub);
        click(signUp.findViewById(R.id.tab_a_rela));
        return signUp;
    }
}
