package io.bhex.app.trade;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import io.bhex.app.StandInTest;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.DataManager;
import standin.ExchangeStandIn;

/** Hosts the trade pages as the app's screens do, in an activity of the app's base, for a signed-in user. */
public abstract class TradeTestBase extends StandInTest {

    /** A plain screen of the app's base that holds one page, as MainActivity holds its tabs. */
    public static class Host extends BaseCoreActivity {
    }

    protected Host host;
    protected org.robolectric.android.controller.ActivityController<Host> screen;
    protected ExchangeStandIn.User user;

    protected Host signedInHost() {
        screen = Robolectric.buildActivity(Host.class).setup();
        host = screen.get();
        user = signIn(host);
        waitFor("the pairs", () -> DataManager.getInstance().getDefaultSymbol() != null);
        return host;
    }

    /** The user's last order on the stand-in. */
    protected JsonObject lastOrder() {
        JsonObject last = null;
        for (JsonObject o : server.orders.values()) {
            if (o.get("accountId").getAsString().equals(user.accountId)) last = o;
        }
        return last;
    }

    /** Clicks the on-screen view (in any window) that shows the text, or its nearest clickable parent. */
    protected static void clickText(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View found = withText(windows.getRootView(name), text);
            if (found != null) {
                while (!found.isClickable() && found.getParent() instanceof View) {
                    if (found.getParent() instanceof AdapterView) {
                        // A list row: the list hands the tap to its item click listener.
                        AdapterView<?> list = (AdapterView<?>) found.getParent();
                        int position = list.getPositionForView(found);
                        list.performItemClick(found, position, list.getItemIdAtPosition(position));
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                    found = (View) found.getParent();
                }
                click(found);
                return;
            }
        }
        throw new AssertionError("nothing on screen shows " + text);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int traders;

    /** Two other users trade 0.1 of the pair at the price: the pair's last price moves there. */
    protected static void tradeAt(String symbolId, String price) {
        for (String side : new String[]{"SELL", "BUY"}) {
            ExchangeStandIn.User other = server.addUser("trader" + (++traders) + "@example.com", "x");
            server.call(other, "mapi/order/create", java.util.Map.of("symbol_id", symbolId, "side", side, "type", "LIMIT", "price", price, "quantity", "0.1"));
        }
    }

    /** Lets real time pass, for what the app times by the wall clock. */
    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger's tap on the view's centre: down, then up. */
    protected static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <F extends Fragment> F show(F fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        advance(100);
        return fragment;
    }
}
