package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ie.exchange.R;

import org.junit.Test;

import app.support.UserManager;
import io.bhex.app.main.ui.MainActivity;
import standin.ExchangeStandIn;

// The hub's Login button opens the login screen; a wrong password shows the server's
// error and stays logged out, the right one logs in and reads the user's base info.
public class LoginTest extends AccountTestBase {

    @Test
    public void wrongPasswordFailsThenRightOneLogsIn() {
        ExchangeStandIn.User user = server.addUser("login@example.com", id.AppUtils.md5Hex("Passw0rd1"));
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.btn_login));
        LoginActivity login = next(hub);

        // the account and then the password, each on the screen above Login
        seen(login.findViewById(R.id.account_input));
        seen(login.findViewById(R.id.login_pwd_input));
        type(login, R.id.account_input, "login@example.com");
        type(login, R.id.login_pwd_input, "Wrong0pass");
        click(login.findViewById(R.id.btn_login));
        waitFor("the error toast", () -> toast() != null && toast().contains("Incorrect account or password"));
        assertFalse(UserManager.getInstance().isLogin());

        type(login, R.id.login_pwd_input, "Passw0rd1");
        click(login.findViewById(R.id.btn_login));
        waitFor("the login", () -> login.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(user.userId, UserManager.getInstance().getUserInfo().getUserId());
        assertEquals(login.getString(R.string.string_login_success), toast());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    // With an authenticator bound, the login asks for its code in the second-factor
    // sheet; a wrong code is refused, the right one finishes the login.
    @Test
    public void authenticatorCodeFinishesTheLogin() {
        ExchangeStandIn.User user = server.addUser("ga@example.com", id.AppUtils.md5Hex("Passw0rd1"));
        user.bindGA = true;
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.btn_login));
        LoginActivity login = next(hub);
        type(login, R.id.account_input, "ga@example.com");
        type(login, R.id.login_pwd_input, "Passw0rd1");
        click(login.findViewById(R.id.btn_login));
        waitFor("the second factor", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent request = forResult(login);
        assertEquals("fromlogin", request.getStringExtra("from"));
        TwoVerificaionActivity verify = next(login);
        assertFalse(UserManager.getInstance().isLogin());
        // the sheet's Google tab names itself and takes the authenticator's code
        assertEquals(verify.getString(R.string.string_auth_ga), text(verify, R.id.tab_a_name));
        click(verify.findViewById(R.id.tab_a_rela));
        seen(verify.findViewById(R.id.verify_code_et));

        String code = ExchangeStandIn.gaCode(server.gaSecret(user));
        type(verify, R.id.verify_code_et, code.equals("000000") ? "111111" : "000000");
        click(verify.findViewById(R.id.btn_submit));
        shadowOf(login).receiveResult(request, android.app.Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        waitFor("the refusal", () -> "Verify code is wrong".equals(toast()));
        assertFalse(UserManager.getInstance().isLogin());

        type(verify, R.id.verify_code_et, code);
        click(verify.findViewById(R.id.btn_submit));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(verify).getResultCode());
        shadowOf(login).receiveResult(request, android.app.Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        waitFor("the login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(user.userId, UserManager.getInstance().getUserInfo().getUserId());
    }
}
