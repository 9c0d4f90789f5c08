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
        long end = System.currentTimeMillis() + 10_000;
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

    /** Clicks a view as a person would, then lets the main looper run. */
    protected static void click(View view) {
        if (view == null) {
            throw new AssertionError("no view to click");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
