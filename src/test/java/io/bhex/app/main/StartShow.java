package io.bhex.app.main;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ie.exchange.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.main.ui.SplashActivity;
import standin.ExchangeStandIn;

/**
 * Starts the app as Android does (the Application, then the launcher activity), lets the splash
 * move on to the main screen and prints, for the splash, the guide and each of the five tabs, the
 * screen and the texts a person sees there. It talks to the exchange stand-in at -Dserver.url, or
 * starts one of its own when none is given:
 * mvn -B -o test -Dtest=StartShow [-Dserver.url=http://127.0.0.1:8088/]
 */
@RunWith(RobolectricTestRunner.class)
public class StartShow {

    static ExchangeStandIn own;

    @BeforeClass
    public static void standIn() throws Exception {
        if (System.getProperty("server.url") == null) {
            own = ExchangeStandIn.start(0);
            System.setProperty("server.url", own.url());
        }
    }

    @AfterClass
    public static void stopOwn() throws Exception {
        if (own != null) {
            System.clearProperty("server.url");
            own.server.shutdown();
        }
    }

    @Test
    public void startAndShowEveryTab() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("app at " + System.getProperty("server.url"));
        show(screen, "launcher", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_300));
        // The first run shows the guide; its start button pages on and leaves from the last page.
        while (!(screen instanceof MainActivity)) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                screen.findViewById(R.id.btn_start).performClick();
                settle();
                continue;
            }
            screen = open(next);
            show(screen, "opened", false);
        }
        MainActivity main = (MainActivity) screen;
        for (int tab : new int[] {R.id.main_home_tab, R.id.main_market_tab, R.id.main_trade_tab,
                R.id.main_contract_trade_tab, R.id.main_asset}) {
            View tabView = main.findViewById(tab);
            tabView.performClick();
            settle();
            // A logged-out tap on the assets tab opens the login screen instead (the system's
            // permission request of the first start has no screen of the app).
            Intent next = shadowOf(main).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(main).getNextStartedActivity();
            }
            String label = String.join(" ", texts(tabView));
            if (next == null) {
                Fragment shown = StartTest.shownTab(main);
                print("tab " + label + ": " + shown.getClass().getSimpleName(), texts(shown.getView()), true);
            } else {
                Activity opened = open(next);
                show(opened, "tab " + label + " opened", true);
                opened.finish();
                settle();
            }
        }
    }

    /** Prints the screen, its title and its visible texts. */
    static void show(Activity screen, String how, boolean mustShowText) {
        print(how + ": " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"",
                texts(screen.getWindow().getDecorView()), mustShowText);
    }

    static void print(String what, Set<String> texts, boolean mustShowText) {
        System.out.println("== " + what);
        for (String text : texts) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        assertFalse(what + " shows no text", mustShowText && texts.isEmpty());
    }

    /** The non-empty texts of the TextViews under a view that are on the screen, in view order. */
    static Set<String> texts(View view) {
        Set<String> texts = new LinkedHashSet<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            // An empty field shows its hint.
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 || textView.getHint() == null ? textView.getText() : textView.getHint();
            if (text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static Activity open(Intent intent) {
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, so that the stand-in's replies land and draw. */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
