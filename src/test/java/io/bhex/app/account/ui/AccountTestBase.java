package io.bhex.app.account.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

import io.bhex.app.StandInTest;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.InputView;

/** Account screens against the stand-in: the "Mine" hub as the app opens it, typing, toasts. */
public abstract class AccountTestBase extends StandInTest {

    /** The "Mine" hub, opened as the "ME" link opens it. */
    protected static AccountActivity hub() {
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.toProfile(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("the hub was not started");
        }
        return open(intent);
    }

    protected static void type(Activity screen, int inputId, String text) {
        ((InputView) screen.findViewById(inputId)).setInputString(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The toast on screen: the overlay one that ToastUtils shows over an activity, else the plain one. */
    protected static String toast() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object root : new java.util.ArrayList<>((java.util.List<?>) views.get(global))) {
                View message = ((View) root).findViewById(io.bhex.baselib.R.id.message);
                if (message instanceof TextView && ((View) root).getParent() != null) {
                    return ((TextView) message).getText().toString();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The verify code the stand-in printed for its last order id. */
    protected static String[] lastCode() {
        String last = null;
        for (String id : server.verifyCodes.keySet()) {
            if (last == null || Integer.parseInt(id) > Integer.parseInt(last)) last = id;
        }
        return last == null ? null : new String[]{last, server.verifyCodes.get(last)[1]};
    }

    /** Passes the captcha that the screen shows, as its page does through the "app" bridge. */
    protected static void solveCaptcha(androidx.fragment.app.FragmentActivity screen) {
        app.captcha2.CaptchaDialogFragment captcha = (app.captcha2.CaptchaDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("BhexRecaptcha");
        if (captcha == null) {
            throw new AssertionError("no captcha shown");
        }
        ((app.captcha.CaptchaBridge) shadowOf(captcha.webView).getJavascriptInterface("app")).recaptchaSuccess("captcha-token");
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
