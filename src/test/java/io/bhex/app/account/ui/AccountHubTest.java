package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ie.exchange.R;

import org.junit.Test;

import standin.ExchangeStandIn;

// The "Mine" hub shows the login buttons, then the signed-in user with UID and
// KYC tag, and routes to its screens; the user detail copies the UID.
public class AccountHubTest extends AccountTestBase {

    @Test
    public void hubShowsTheUserAndRoutes() {
        // The base's @Before signs the app out, so the hub first shows the login buttons and hides
        // the user block.
        AccountActivity hub = hub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.account_no_login).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.account_user_rela).getVisibility());
        click(hub.findViewById(R.id.btn_sign));
        // The started intent is only inspected, not opened, so the sign-up screen never runs.
        assertEquals(SignUpActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        ExchangeStandIn.User user = signIn(hub);
        // Signing in closes the screens below the login screen, so a fresh hub is opened to read
        // the signed-in state.
        hub = hub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.account_user_rela).getVisibility());
        assertEquals(user.email, text(hub, R.id.accountName));
        assertTrue(text(hub, R.id.accountUid).contains(user.userId));
        assertEquals(hub.getString(R.string.string_verify_no), text(hub, R.id.tv_auth_status));

        click(hub.findViewById(R.id.account_security_rela));
        assertEquals(SecurityActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub.findViewById(R.id.iv_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub.findViewById(R.id.account_order_rela));
        assertEquals(NewAllOrdersActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    // A reply saying the session ended (here to the home screen's request) logs the app
    // out; the hub left open behind, seen again, shows the logged-out state.
    @Test
    public void anEndedSessionShowsTheHubLoggedOut() {
        newUser();
        AccountActivity hub = hub();
        // Pausing the hub now lets the resume below rerun its on-resume refresh.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(hub);
        // With the sessions cleared, the next authenticated request gets a session-ended reply.
        server.sessions.clear();
        io.bhex.app.main.ui.MainActivity main = io.bhex.app.ScreenTest.openMain();
        click(main.findViewById(R.id.main_market_tab));
        // Switching away and back to the home tab makes the home screen send a request that meets
        // the ended session.
        click(main.findViewById(R.id.main_home_tab));
        waitFor("the logout", () -> !app.support.UserManager.getInstance().isLogin());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(hub);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.account_no_login).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.account_user_rela).getVisibility());
    }

    @Test
    public void userDetailCopiesTheUid() {
        ExchangeStandIn.User user = newUser();
        AccountActivity hub = hub();
        click(hub.findViewById(R.id.account_auth_rela));
        UserDetailActivity detail = next(hub);
        // The email arrives in a reply, so the test waits for it before pressing copy.
        waitFor("the detail", () -> text(detail, R.id.account_name).equals(user.email));
        click(detail.findViewById(R.id.uid_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(user.userId));
    }
}
