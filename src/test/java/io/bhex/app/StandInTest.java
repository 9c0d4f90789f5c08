package io.bhex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.support.UserManager;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.InputView;
import standin.ExchangeStandIn;

/**
 * Base of the tests that run the app against the exchange stand-in: the stand-in listens on this
 * machine's loopback address and the app's host setting (the system property server.url, read by
 * ServerConfig.switchEnvironment when the Application starts) points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected static ExchangeStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ExchangeStandIn.start(0);
        System.setProperty("server.url", server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("server.url");
        server.server.shutdown();
    }

    /** Runs the main looper (the app's replies arrive on it from OkHttp's threads) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on, firing the delayed posts due in that time. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates, starts and resumes the activity that an intent names, as Android does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that an activity has just started, opened as Android would open it. */
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return open(intent);
    }

    private static int users;

    /**
     * Logs a new user in from the given screen through the login screen, as a person does: the user
     * is added on the stand-in's side, then its email and password are typed and Login pressed.
     */
    protected static ExchangeStandIn.User signIn(Activity from) {
        String email = "user" + (++users) + "@example.com";
        // The app sends the password as its MD5 hex, so the stand-in keeps it in that form.
        ExchangeStandIn.User user = server.addUser(email, id.AppUtils.md5Hex("Passw0rd1"));
        NavigationUtils.goLogin(from);
        LoginActivity login = next(from);
        ((InputView) login.findViewById(com.ie.exchange.R.id.account_input)).setInputString(email);
        ((InputView) login.findViewById(com.ie.exchange.R.id.login_pwd_input)).setInputString("Passw0rd1");
        click(login.findViewById(com.ie.exchange.R.id.btn_login));
        waitFor("the login", () -> UserManager.getInstance().isLogin());
        return user;
    }

    /** Clicks a view as a person would, then lets the main looper run. */
    protected static void click(View view) {
        if (view == null) {
            throw new AssertionError("no view to click");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
