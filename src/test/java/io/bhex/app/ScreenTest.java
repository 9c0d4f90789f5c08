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
import standin.ExchangeStandIn;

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

    /** A request of the user from another device (its web session), answered with the stand-in's JSON. */
    public static String asUser(ExchangeStandIn.User user, String path, String... params) throws java.io.IOException {
        String session = null;
        for (Map.Entry<String, ExchangeStandIn.User> e : server.sessions.entrySet()) {
            if (e.getValue() == user) session = e.getKey();
        }
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + path).header("Cookie", "au_token=" + session).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The parameters a request sent, in its query and its form body. */
    public static Map<String, String> params(RecordedRequest request) {
        Map<String, String> params = new java.util.TreeMap<>();
        for (String name : request.getRequestUrl().queryParameterNames()) params.put(name, request.getRequestUrl().queryParameter(name));
        okhttp3.HttpUrl body = okhttp3.HttpUrl.get("http://x/?" + request.getBody().readUtf8());
        for (String name : body.queryParameterNames()) params.put(name, body.queryParameter(name));
        return params;
    }

    @After
    public void dropSubscriptions() {
        ((Map<?, ?>) AppHelper.getFirstCache().registry).clear();
    }
}
