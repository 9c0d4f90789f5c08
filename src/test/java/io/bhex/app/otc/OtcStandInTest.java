package io.bhex.app.otc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.bhex.app.StandInTest;
import standin.ExchangeStandIn;

/** OTC tests: users that trade with the signed-in one, set up on the stand-in's side. */
public abstract class OtcStandInTest extends StandInTest {
    protected static final String FUND_PWD = "Fund1234";
    private static int traders;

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

    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
    }

    /** Closes the screens a test opened, so their polling timers stop before the next test. */
    @After
    public void closeScreens() throws InterruptedException {
        // Replies still on their way land first, and the toasts' delayed removals run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            try {
                advance(500);
            } catch (RuntimeException ignored) {
            }
        }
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

    /** Signs a new user in and lets the login screen finish its work (it closes the screens below it). */
    protected static ExchangeStandIn.User signIn(Activity from) {
        ExchangeStandIn.User user = StandInTest.signIn(from);
        waitFor("the login screen to close", () -> live.stream().noneMatch(a -> a instanceof io.bhex.app.account.ui.LoginActivity && !a.isFinishing()));
        return user;
    }

    protected static Activity home() {
        return Robolectric.setupActivity(Activity.class);
    }

    /** The list's row at the position, laid out as on a phone's screen. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen of the given class that an activity has just started, past the others started meanwhile. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        android.content.Intent[] found = new android.content.Intent[1];
        waitFor(type.getSimpleName(), () -> {
            for (android.content.Intent intent; found[0] == null && (intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) found[0] = intent;
            }
            return found[0] != null;
        });
        return open(found[0]);
    }

    /** The text of the last toast: the app's overlay toast on a screen, else a plain one. */
    protected static String toast(Activity screen) {
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                screen.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            android.widget.TextView message = views.get(i).findViewById(com.ie.exchange.R.id.message);
            if (message != null) return message.getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Gives a user what OTC trading asks for: a nickname, a fund password and KYC. */
    protected static ExchangeStandIn.User trader(ExchangeStandIn.User user) {
        user.nickName = "trader" + (++traders);
        user.tradePwd = id.AppUtils.md5Hex(FUND_PWD);
        user.verified = true;
        return user;
    }

    /** Another user with a bank card who publishes an ad of the given side (0 buy, 1 sell) for USDT in CNY at 7. */
    protected static JsonObject otherUsersAd(int side) {
        return otherUsersAd(side, "CNY");
    }

    protected static JsonObject otherUsersAd(int side, String currencyId) {
        ExchangeStandIn.User other = trader(server.addUser("maker" + (++traders) + "@example.com", "x"));
        String pwd = other.tradePwd;
        server.call(other, "mapi/otc/payment/create", Map.of("paymentType", "0", "realName", "Maker", "bankName", "First Stand-in Bank",
                "branchName", "Main", "accountNo", "6222000011112222", "tradePwd", pwd));
        JsonObject ad = server.call(other, "mapi/otc/item/create", Map.of("tokenId", "USDT", "currencyId", currencyId, "side", String.valueOf(side),
                "priceType", "0", "price", "7", "quantity", "500", "minAmount", "70", "maxAmount", "3500", "tradePwd", pwd));
        return server.otcAds.get(ad.get("itemId").getAsString());
    }

    /** The signed-in user takes the ad for 100 USDT; the order's id. */
    protected static String orderOn(ExchangeStandIn.User user, JsonObject ad) {
        return server.call(user, "mapi/otc/order/create", Map.of("itemId", ad.get("id").getAsString(), "quantity", "100",
                "amount", "700", "flag", "quantity", "tradePwd", user.tradePwd)).get("orderId").getAsString();
    }
}
