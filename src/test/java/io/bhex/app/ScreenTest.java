package io.bhex.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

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

    /** The text of the toast on screen: the app's overlay toast on an activity, else the system one. */
    public static String toast() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View message = windows.getRootView(name).findViewById(io.bhex.baselib.R.id.message);
            if (message instanceof TextView && message.getParent() != null) {
                return ((TextView) message).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next request that reached the stand-in on the path, the ones before it passed over. */
    public static RecordedRequest requested(String path) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                RecordedRequest request = server.server.takeRequest(50, TimeUnit.MILLISECONDS);
                if (request != null && request.getRequestUrl().encodedPath().equals("/" + path)) {
                    return request;
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no request to " + path);
    }

    @After
    public void dropSubscriptions() {
        ((Map<?, ?>) AppHelper.getFirstCache().registry).clear();
    }
}
