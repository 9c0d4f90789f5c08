package io.bhex.app;

import android.content.Intent;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.chars.AppHelper;
import io.bhex.app.main.ui.MainActivity;

/**
 * Base of the general-area screen tests. Live-quote subscriptions sit in a process-wide registry
 * keyed by topic, and a test's screens are never destroyed, so a topic a screen of one test
 * subscribed would make the next test's screen join it without a fresh server reply: each test
 * ends by dropping them.
 */
public abstract class ScreenTest extends StandInTest {

    /** The app's main screen, opened on its Home tab as the start opens it. */
    public static MainActivity openMain() {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @After
    public void dropSubscriptions() {
        ((Map<?, ?>) AppHelper.getFirstCache().registry).clear();
    }
}
