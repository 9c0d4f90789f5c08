/*
 * Drives the password flows against the test server, whose User record keeps the password as
 * md5Hex of the plain text. The checks compare that record after each flow. The forgotten-password
 * flow goes through the reset screen, or through a second-factor screen first when the user also
 * has a mobile. The change flow starts from the security page, and logout from the settings.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ie.exchange.R;

import org.junit.Test;

import app.support.UserManager;
import standin.ExchangeStandIn;

// Forgotten password (code, check, new password), changing it from the
// security page, and logging out from the settings.
public class PasswordTest extends AccountTestBase {

    @Test
    public void forgottenPasswordIsReset() {
        // The user is created with a known password so that the change can be checked against
        // md5Hex of the new one.
        ExchangeStandIn.User user = server.addUser("forgot@example.com", id.AppUtils.md5Hex("Passw0rd1"));
        ForgetPasswdActivity forget = forgotten("forgot@example.com");
        // The forget screen opens the reset screen only after its check passes, so the test waits
        // for a started activity before taking it.
        waitFor("the reset screen", () -> shadowOf(forget).peekNextStartedActivity() != null);
        ResetPasswdActivity reset = next(forget);
        // the password rules are spelt out under the fields
        assertEquals(reset.getString(R.string.string_pwd_hint_1), text(reset, R.id.pwd_hint_1));
        assertEquals(reset.getString(R.string.string_pwd_hint_3), text(reset, R.id.pwd_hint_3));

        type(reset, R.id.passwd_new, "NewPassw0rd");
        // Mismatched confirmation: the sure button must refuse locally with the not-equal toast,
        // and the password stays unchanged.
        type(reset, R.id.passwd_new2, "NewPassw0rd2");
        click(reset.findViewById(R.id.btn_sure));
        assertEquals(reset.getString(R.string.string_input_two_passwd_no_equal), toast());
        type(reset, R.id.passwd_new2, "NewPassw0rd");
        sure(reset);
        assertEquals(reset.getString(R.string.string_set_success), toast());
        assertEquals(id.AppUtils.md5Hex("NewPassw0rd"), user.password);
    }

    @Test
    public void passwordChangesThenLogout() {
        ExchangeStandIn.User user = newUser();
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.account_security_rela));
        SecurityActivity security = next(hub);
        click(security.findViewById(R.id.security_login_passwd));
        ModifyPasswdActivity modify = next(security);
        // A wrong old password with valid new ones gets through to the server, whose refusal text
        // arrives as the toast.
        type(modify, R.id.passwd_old, "Wrong0pass");
        type(modify, R.id.passwd_new, "NewPassw0rd");
        type(modify, R.id.passwd_new2, "NewPassw0rd");
        click(modify.findViewById(R.id.btn_sure));
        waitFor("the refusal", () -> "Incorrect password".equals(toast()));
        type(modify, R.id.passwd_old, "Passw0rd1");
        sure(modify);
        assertEquals(id.AppUtils.md5Hex("NewPassw0rd"), user.password);

        click(hub.findViewById(R.id.iv_setting));
        SettingActivity settings = next(hub);
        // Cancel in the confirm keeps the user signed in; Sure logs out.
        click(settings.findViewById(R.id.btn_logout));
        // The logout button shows an AlertDialog; the negative button must leave the login state
        // as it was.
        android.app.AlertDialog cancelled = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(cancelled.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        assertTrue(UserManager.getInstance().isLogin());
        click(settings.findViewById(R.id.btn_logout));
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertFalse(UserManager.getInstance().isLogin());
        // After a confirmed logout, the settings screen finishes and shows the logout-success
        // toast.
        assertTrue(settings.isFinishing());
        assertEquals(settings.getString(R.string.logout_success), toast());
    }

    // Second factor: with a mobile beside the email, the check asks for one more code
    // before the reset.
    @Test
    public void secondFactorComesBeforeTheReset() {
        ExchangeStandIn.User user = server.addUser("twice@example.com", id.AppUtils.md5Hex("Passw0rd1"));
        // With a mobile and national code beside the email, the forget flow opens
        // FindPwd2FAActivity instead of the reset screen.
        user.mobile = "13800008888";
        user.nationalCode = "86";
        ForgetPasswdActivity forget = forgotten("twice@example.com");
        FindPwd2FAActivity second = nextOf(forget, FindPwd2FAActivity.class);
        click(second.findViewById(R.id.get_verify_code));
        // The screen's orderId stays empty until the code request returns; code() then gives the
        // code issued for that id.
        waitFor("the second code", () -> !second.orderId.isEmpty());
        type(second, R.id.verify_code_et, code(second.orderId));
        click(second.findViewById(R.id.btn_sure));
        ResetPasswdActivity reset = nextOf(second, ResetPasswdActivity.class);
        type(reset, R.id.passwd_new, "NewPassw0rd");
        type(reset, R.id.passwd_new2, "NewPassw0rd");
        sure(reset);
        assertEquals(id.AppUtils.md5Hex("NewPassw0rd"), user.password);
    }
}
