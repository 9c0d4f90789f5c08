/*
 * Drives the security page's flows for a signed-in test user, changing that user's server record
 * and then checking it. Each test opens the page's row through fromSecurity, so it shows the bind
 * screen when the factor is unbound and the info page when it is bound. Each test requests the
 * codes the form needs and waits for the presenter to hold each request's id. It types the codes
 * looked up by those ids and confirms with sure.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.account.presenter.InputFormPresenter;
import standin.ExchangeStandIn;

// Binding a mobile, an email and an authenticator from the security page,
// changing bound ones through their info page, and the anti-phishing code.
public class SecurityTest extends AccountTestBase {

    /** The screen that the security page's row opens for the user. */
    private static <T extends android.app.Activity> T fromSecurity(ExchangeStandIn.User user, int row) {
        // The user's fields are set before this call, so the row opens the screen matching what
        // the user has bound.
        SecurityActivity security = security(user);
        click(security.findViewById(row));
        // The caller's declared type decides the cast of next(), so a wrong type only shows up as
        // a ClassCastException there.
        return next(security);
    }

    @Test
    public void securityRowsShowTheirWords() {
        SecurityActivity security = security(newUser());
        // Checks the page's title in the TopBar, then each row's label.
        assertEquals(security.getString(R.string.account_security), ((io.bhex.app.view.TopBar) security.findViewById(R.id.topBar)).titleView.getText().toString());
        // Each pair is a row's view id and the string id its text must equal.
        int[][] rows = {{R.id.security_login_passwd, R.string.string_login_passwd}, {R.id.security_email, R.string.string_email},
                {R.id.security_mobile, R.string.string_mobile_number}, {R.id.security_ga, R.string.string_authenticator},
                {R.id.security_anti_phishing, R.string.string_anti_phishing_code}, {R.id.security_kyc, R.string.string_kyc_auth}};
        for (int[] row : rows) {
            assertEquals(security.getString(row[1]), text(security, row[0]));
        }
    }

    @Test
    public void mobileIsBound() {
        ExchangeStandIn.User user = newUser();
        BindMobileActivity bind = fromSecurity(user, R.id.security_mobile);
        type(bind, R.id.moble_input, "13800002222");
        click(bind.findViewById(R.id.get_mobile_verify_code));
        // the code button counts down its seconds before the suffix
        waitFor("the countdown", () -> text(bind, R.id.get_mobile_verify_code).matches("\\d+" + java.util.regex.Pattern.quote(bind.getString(R.string.after_second)) + ".*"));
        click(bind.findViewById(R.id.get_email_verify_code));
        // Both ids are needed: the new mobile's code and the email code the account already has.
        waitFor("both codes", () -> !bind.presenter.mobileOrderId.isEmpty() && !bind.presenter.orderId.isEmpty());
        type(bind, R.id.mobile_verify_code_et, code(bind.presenter.mobileOrderId));
        type(bind, R.id.email_verify_code_et, code(bind.presenter.orderId));
        sure(bind);
        assertEquals("13800002222", user.mobile);
    }

    @Test
    public void emailIsBoundByAMobileUser() {
        ExchangeStandIn.User user = newUser();
        // Turning the user into a mobile-only one, with no email and byMobile set, makes the email
        // row open the bind screen rather than the info page.
        user.email = null;
        user.mobile = "13800003333";
        user.nationalCode = "86";
        user.byMobile = true;
        BindEmailActivity bind = fromSecurity(user, R.id.security_email);
        type(bind, R.id.email_input, "bound@example.com");
        click(bind.findViewById(R.id.get_email_verify_code));
        click(bind.findViewById(R.id.get_mobile_verify_code));
        waitFor("both codes", () -> !bind.presenter.emailOrderId.isEmpty() && !bind.presenter.mobileOrderId.isEmpty());
        type(bind, R.id.email_verify_code_et, code(bind.presenter.emailOrderId));
        type(bind, R.id.mobile_verify_code_et, code(bind.presenter.mobileOrderId));
        sure(bind);
        assertEquals("bound@example.com", user.email);
    }

    @Test
    public void authenticatorIsBound() {
        ExchangeStandIn.User user = newUser();
        BindGAActivity bind = fromSecurity(user, R.id.security_ga);
        // the screen shows the key to add to the authenticator app, as text and as a QR image
        waitFor("the key", () -> text(bind, R.id.ga_keystore).length() > 0);
        String key = text(bind, R.id.ga_keystore);
        waitFor("the QR image", () -> ((android.widget.ImageView) bind.findViewById(R.id.ga_bind_qrcode)).getDrawable() != null);
        click(bind.findViewById(R.id.get_verify_code));
        waitFor("the code", () -> !bind.presenter.orderId.isEmpty());
        type(bind, R.id.verify_code_et, code(bind.presenter.orderId));
        // Types a code that differs from the valid one: 111111 if the valid code happens to be
        // 000000, otherwise 000000.
        type(bind, R.id.google_input, "000000".equals(ExchangeStandIn.gaCode(key)) ? "111111" : "000000");
        click(bind.findViewById(R.id.btn_sure));
        // Either the app's bind-failed string or a server message that mentions Authenticator
        // counts as the refusal.
        waitFor("the refusal", () -> bind.getString(R.string.string_bing_ga_failed).equals(toast()) || toast() != null && toast().contains("Authenticator"));
        type(bind, R.id.google_input, ExchangeStandIn.gaCode(key));
        sure(bind);
        assertEquals(bind.getString(R.string.string_bing_ga_success), toast());
        assertTrue(user.bindGA);
    }

    @Test
    public void boundEmailIsChanged() {
        ExchangeStandIn.User user = newUser();
        // With both email and mobile bound, the email row opens the info page, whose change button
        // leads to ChangeEmailActivity.
        user.mobile = "13800004444";
        user.nationalCode = "86";
        BindInfoActivity info = fromSecurity(user, R.id.security_email);
        assertEquals(user.email, text(info, R.id.bind_info));
        click(info.findViewById(R.id.btn_change));
        ChangeEmailActivity change = next(info);
        InputFormPresenter form = change.presenter;
        click(change.findViewById(R.id.get_old_email_verify_code));
        type(change, R.id.email_input, "changed@example.com");
        click(change.findViewById(R.id.get_email_verify_code));
        click(change.findViewById(R.id.get_mobile_verify_code));
        waitFor("the codes", () -> !TextUtils.isEmpty(form.firstValue) && !TextUtils.isEmpty(form.secondValue) && !TextUtils.isEmpty(form.thirdValue));
        // The presenter's fields map to the codes as typed here: secondValue the old email's
        // request, firstValue the new email's, thirdValue the mobile's.
        type(change, R.id.old_email_verify_code_et, code(form.secondValue));
        type(change, R.id.email_verify_code_et, code(form.firstValue));
        type(change, R.id.mobile_verify_code_et, code(form.thirdValue));
        sure(change);
        assertEquals("changed@example.com", user.email);
    }

    @Test
    public void antiPhishingCodeIsSet() {
        ExchangeStandIn.User user = newUser();
        AntiPhishingCodeActivity anti = fromSecurity(user, R.id.security_anti_phishing);
        // "a!" fails the code's format check, so no email code is requested and the hint toast
        // shows instead.
        type(anti, R.id.phishing_code_input, "a!");
        click(anti.findViewById(R.id.get_email_verify_code));
        assertEquals(anti.getString(R.string.string_input_anti_phishing_code_hint), toast());
        type(anti, R.id.phishing_code_input, "Safe42");
        click(anti.findViewById(R.id.get_email_verify_code));
        // This presenter keeps the email code request's id in its title field.
        waitFor("the code", () -> !anti.presenter.title.isEmpty());
        type(anti, R.id.email_verify_code_et, code(anti.presenter.title));
        sure(anti);
        assertEquals("Safe42", user.antiPhishingCode);
    }

    @Test
    public void boundMobileIsChanged() {
        ExchangeStandIn.User user = newUser();
        user.mobile = "13800006666";
        user.nationalCode = "86";
        BindInfoActivity info = fromSecurity(user, R.id.security_mobile);
        click(info.findViewById(R.id.btn_change));
        ChangeMobileActivity change = next(info);
        click(change.findViewById(R.id.get_mobile_verify_code));
        click(change.findViewById(R.id.get_email_verify_code));
        type(change, R.id.new_moble_input, "13800007777");
        click(change.findViewById(R.id.get_new_mobile_verify_code));
        // All three requests must return: codes for the current mobile and the email, and one for
        // the new mobile number.
        waitFor("the codes", () -> !TextUtils.isEmpty(change.presenter.originalMobileOrderId)
                && !TextUtils.isEmpty(change.presenter.emailOrderId) && !TextUtils.isEmpty(change.presenter.alterMobileOrderId));
        type(change, R.id.mobile_verify_code_et, code(change.presenter.originalMobileOrderId));
        type(change, R.id.email_verify_code_et, code(change.presenter.emailOrderId));
        type(change, R.id.new_mobile_verify_code_et, code(change.presenter.alterMobileOrderId));
        sure(change);
        assertEquals("13800007777", user.mobile);
    }

    @Test
    public void authenticatorIsChanged() {
        ExchangeStandIn.User user = newUser();
        // The old secret is read before bindGA is set, so the change screen can prove the old
        // authenticator with it.
        String oldKey = server.gaSecret(user);
        user.bindGA = true;
        BindInfoActivity info = fromSecurity(user, R.id.security_ga);
        click(info.findViewById(R.id.btn_change));
        ChangeGAActivity change = next(info);
        waitFor("the new key", () -> text(change, R.id.ga_keystore).length() > 0);
        String newKey = text(change, R.id.ga_keystore);
        waitFor("the QR image", () -> ((android.widget.ImageView) change.findViewById(R.id.ga_bind_qrcode)).getDrawable() != null);
        click(change.findViewById(R.id.get_verify_code));
        waitFor("the code", () -> !TextUtils.isEmpty(change.presenter.orderId));
        type(change, R.id.verify_code_et, code(change.presenter.orderId));
        type(change, R.id.oldGA, ExchangeStandIn.gaCode(oldKey));
        type(change, R.id.newGA, ExchangeStandIn.gaCode(newKey));
        sure(change);
        // The user's secret must become the new key shown on the change screen.
        assertEquals(newKey, user.gaSecret);
    }

    // With only the email, the info page offers binding another factor instead of a change.
    @Test
    public void singleFactorOffersABinding() {
        ExchangeStandIn.User user = newUser();
        BindInfoActivity info = fromSecurity(user, R.id.security_email);
        // A user bound by email alone gets a list of factors to bind from the change button
        // instead of a change screen.
        click(info.findViewById(R.id.btn_change));
        android.widget.ListView options = info.getWindow().getDecorView().findViewById(R.id.alertButtonListView);
        assertEquals(info.getString(R.string.string_auth_ga), options.getAdapter().getItem(0));
        // Item 0, the authenticator option, is clicked with no view, which must start
        // BindGAActivity.
        options.performItemClick(null, 0, 0);
        assertEquals(BindGAActivity.class.getName(), org.robolectric.Shadows.shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
