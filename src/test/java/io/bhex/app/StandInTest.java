package io.bhex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.NetworkClient;
import app.support.UserManager;
import app.tls.TradeViewHelper;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.InputView;
import io.bhex.sdk.data_manager.GeneralHelper;
import okhttp3.Dispatcher;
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

    /** The screens opened in the running test (by open() or by the app), closed after it. */
    private static final List<Activity> live = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity a, Bundle b) { live.add(a); }
        @Override public void onActivityDestroyed(Activity a) { live.remove(a); }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    };

    /**
     * The app's singletons outlive a test here (a class's tests share a process) while each test has
     * an application and settings of its own: each test starts signed out, as a fresh start of the
     * app does, with the stores opened anew on this test's settings.
     */
    @Before
    public void signOut() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> single : new Class<?>[]{UserManager.class, prefs.PreferenceStore.class}) {
            java.lang.reflect.Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        com.bumptech.glide.AppGlobals.prefs = null;
        com.bumptech.glide.AppGlobals.prefsEditor = null;
        com.bumptech.glide.AppGlobals.initPrefs();
        GeneralHelper.instance = null;
        GeneralHelper.getInstance(app);
        // The copy-trade flags start unset, as at a fresh start, however a test before left them.
        TradeViewHelper.haveFollow = TradeViewHelper.globalEnabled = TradeViewHelper.haveLeader = TradeViewHelper.isLeader = false;
        TradeViewHelper.followAccountFunded = TradeViewHelper.leaderAccountFunded = false;
        TradeViewHelper.isRunning = TradeViewHelper.isCompleted = TradeViewHelper.isDisabled = false;
        live.clear();
        app.registerActivityLifecycleCallbacks(tracker);
    }

    /** Closes the screens a test opened, once the replies on their way (not the sockets') and the toasts' removals have run. */
    @After
    public void closeScreens() {
        landReplies();
        try {
            advance(5_000);
        } catch (RuntimeException ignored) {
            // a timer of a screen the test left behind
        }
        landReplies();
        for (int i = live.size() - 1; i >= 0; i--) {
            Activity screen = live.get(i);
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
                InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
            } catch (RuntimeException ignored) {
                // Not resumed or started: only the destroy is left to run.
            }
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
            } catch (RuntimeException ignored) {
            }
        }
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker);
    }

    /** Lets the replies on their way (not the sockets') land. */
    protected static void landReplies() {
        Dispatcher requests = NetworkClient.getInstance().okHttpClient.dispatcher();
        for (int i = 0; i < 80 && (requests.queuedCallsCount() > 0
                || !requests.runningCalls().stream().allMatch(call -> call.request().url().encodedPath().contains("/ws/"))); i++) {
            try {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            } catch (RuntimeException ignored) {
            }
        }
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
        }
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

    /** The screen that an activity has just started, opened as Android would open it (a system permission request is no screen of the app). */
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return open(intent);
    }

    /** The screen of the given class that an activity starts (now or once a reply lands), past the others started meanwhile. */
    protected static <T extends Activity> T nextOf(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            for (Intent intent; found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) found[0] = intent;
            }
            return found[0] != null;
        });
        return open(found[0]);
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
        // The login screen finishes its work (it closes the screens below it) first.
        waitFor("the login screen to close", () -> live.stream().noneMatch(a -> a instanceof LoginActivity && !a.isFinishing()));
        return user;
    }

    /** Clicks a view as a person would (one seen on the screen), then lets the main looper run. */
    protected static void click(View view) {
        if (view == null) {
            throw new AssertionError("no view to click");
        }
        seen(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails unless the view is shown with room on the laid-out screen (a view just shown gets its frame first). */
    protected static void seen(View view) {
        if (view.isShown() && (view.getWidth() == 0 || view.getHeight() == 0 || view.isLayoutRequested())) {
            advance(20);
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            String name = (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
            throw new AssertionError(name + " is not seen: " + (view.isShown() ? view.getWidth() + "x" + view.getHeight() + " px" : "hidden"));
        }
    }

    /** The text of the toast on screen: the app's overlay toast (ToastUtils) over an activity, the newest first, else the plain one. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View message = roots.get(i).findViewById(com.ie.exchange.R.id.message);
            if (message instanceof TextView && roots.get(i).getParent() != null) {
                return ((TextView) message).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list's row at the position, scrolled to and laid out as on a phone's screen. */
    protected static View row(RecyclerView list, int position) {
        seen(list);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }
}
