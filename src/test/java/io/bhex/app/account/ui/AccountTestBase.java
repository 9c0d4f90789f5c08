package io.bhex.app.account.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.Objects;

import app.support.UserManager;
import io.bhex.sdk.account.bean.UserInfoBean;
import standin.ExchangeStandIn;
import io.bhex.app.StandInTest;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.InputView;

/** Account screens against the stand-in: the "Mine" hub as the app opens it, typing, toasts. */
public abstract class AccountTestBase extends StandInTest {

    /** The app as its splash screen leaves it: without this every screen would send the user home. */
    @org.junit.Before
    public void startedThroughSplash() {
        app.animation.parser.GradientColorParser.cachedInstance = new app.animation.parser.GradientColorParser(1);
    }

    /** The "Mine" hub, opened as the "ME" link opens it. */
    protected static AccountActivity hub() {
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.toProfile(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("the hub was not started");
        }
        AccountActivity hub = open(intent);
        drainStarted();
        return hub;
    }

    /** Forgets the screens started so far (a login leaves the home screen), so next() sees only later ones. */
    protected static void drainStarted() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // dropped
        }
        while (shadowOf(app).getNextStartedActivityForResult() != null) {
            // dropped
        }
    }

    /** The request of the screen that an activity started for a result most recently (for handing its result back). */
    protected static Intent forResult(Activity from) {
        // the newest start comes first
        org.robolectric.shadows.ShadowActivity.IntentForResult last = shadowOf(from).peekNextStartedActivityForResult();
        if (last == null || last.requestCode < 0) {
            throw new AssertionError("no screen started for a result");
        }
        return last.intent;
    }

    protected static void type(Activity screen, int inputId, String text) {
        ((InputView) screen.findViewById(inputId)).setInputString(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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

    /** The code the stand-in sent under an order id. */
    protected static String code(String orderId) {
        String[] sent = server.verifyCodes.get(orderId);
        if (sent == null) {
            throw new AssertionError("no code sent under order " + orderId);
        }
        return sent[1];
    }

    /** The security page of a signed-in user, reached from the hub once the app has read the user's info anew. */
    protected static SecurityActivity security(ExchangeStandIn.User user) {
        AccountActivity hub = hub();
        awaitUserInfo(user);
        click(hub.findViewById(com.ie.exchange.R.id.account_security_rela));
        return next(hub);
    }

    /** Presses the screen's sure button and waits until the reply closes the screen. */
    protected static void sure(Activity screen) {
        click(screen.findViewById(com.ie.exchange.R.id.btn_sure));
        waitFor(screen.getClass().getSimpleName() + " to close", screen::isFinishing);
    }

    /** The forgotten-password screen, opened from the login screen, after the email's code (sent past the captcha) is typed and Next pressed. */
    protected static ForgetPasswdActivity forgotten(String email) {
        AccountActivity hub = hub();
        click(hub.findViewById(com.ie.exchange.R.id.btn_login));
        LoginActivity login = next(hub);
        click(login.findViewById(com.ie.exchange.R.id.btn_forget_pwd));
        ForgetPasswdActivity forget = next(login);
        click(forget.findViewById(com.ie.exchange.R.id.tab_email));
        type(forget, com.ie.exchange.R.id.account_input, email);
        click(forget.findViewById(com.ie.exchange.R.id.get_verify_code));
        solveCaptcha(forget);
        waitFor("the code", () -> !forget.presenter.primaryOrderId.isEmpty());
        type(forget, com.ie.exchange.R.id.verify_code_et, code(forget.presenter.primaryOrderId));
        click(forget.findViewById(com.ie.exchange.R.id.btn_next));
        return forget;
    }

    /** The shown row of a list whose text view textId reads text, after laying the list out. */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(textId);
            if (label != null && label.getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Waits until the app keeps the stand-in user's current info (the hub reads it on resume). */
    protected static void awaitUserInfo(ExchangeStandIn.User user) {
        waitFor("the user info", () -> {
            UserInfoBean info = UserManager.getInstance().getUserInfo();
            return info != null && user.userId.equals(info.getUserId()) && Objects.equals(user.email, info.getEmail())
                    && Objects.equals(user.mobile, info.getMobile()) && user.bindGA == info.isBindGA();
        });
    }

    /** A new user signed in from the hub. */
    protected static ExchangeStandIn.User newUser() {
        return signIn(hub());
    }
}
