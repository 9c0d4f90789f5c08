package io.bhex.app;

import org.junit.After;

import java.util.Map;

import app.chars.AppHelper;

/**
 * Base of the general-area screen tests. Live-quote subscriptions sit in a process-wide registry
 * keyed by topic, and a test's screens are never destroyed, so a topic a screen of one test
 * subscribed would make the next test's screen join it without a fresh server reply: each test
 * ends by dropping them.
 */
public abstract class ScreenTest extends StandInTest {

    @After
    public void dropSubscriptions() {
        ((Map<?, ?>) AppHelper.getFirstCache().registry).clear();
    }
}
