package io.bhex.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.gesture.GestureNode;
import app.ui.gesture.GestureVerifyFragment;
import io.bhex.app.ScreenTest;
import io.bhex.app.gesture.lock.GestureEditActivity;
import io.bhex.app.gesture.lock.GestureLockActivity;
import io.bhex.app.gesture.view.GestureView;
import io.bhex.app.safe.bean.FingerSwitcher;
import io.bhex.app.safe.fingerprint.FingerActivity;

/**
 * The gesture password: set it and unlock with it; unlock with a fingerprint
 *. Nothing in the tree opens these screens (the security settings that would are not
 * there), so they are opened from the extras they read.
 */
public class AppLockTest extends ScreenTest {

    /** The network client (made once a process) keeps its cookies in this test's settings, where the unlock reads the session's token. */
    @Before
    public void cookiesInThisTestsSettings() {
        app.network.NetworkClient.getInstance().getCookieJar().storage = new app.dispatch2.ViewDispatcher(io.bhex.baselib.core.CApplication.instance);
    }

    /** Draws a pattern through the nodes numbered in it (1..9, row by row), as a finger does. */
    static void draw(GestureView grid, String pattern) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            GestureNode node = (GestureNode) grid.nodes.get(pattern.charAt(i) - '1');
            grid.overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, node.centerX, node.centerY, 0));
        }
        GestureNode last = (GestureNode) grid.nodes.get(pattern.charAt(pattern.length() - 1) - '1');
        grid.overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, last.centerX, last.centerY, 0));
        advance(500);
    }

    @Test
    public void patternDrawnTwiceAlikeIsSavedAndAShortOneIsRefused() {
        GestureEditActivity edit = open(new Intent(RuntimeEnvironment.getApplication(), GestureEditActivity.class));
        draw(edit.gestureView, "123");
        assertEquals(edit.getString(R.string.string_gesture_min_points_tips), edit.tipText.getText().toString());

        draw(edit.gestureView, "1478");
        assertEquals(edit.getString(R.string.string_setup_gesture_pattern_again), edit.tipText.getText().toString());
        draw(edit.gestureView, "1478");
        assertEquals("1478", com.bumptech.glide.AppGlobals.getStringPrefOrEmpty("gesturepwdkey"));
        assertEquals(edit.getString(R.string.string_gesture_set_success), toast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void wrongPatternCountsDownAndTheRightOneUnlocksAndRenewsTheSession() {
        standin.ExchangeStandIn.User user = signIn(openMain());
        com.bumptech.glide.AppGlobals.putStringPref("gesturepwdkey", "1478");
        GestureLockActivity lock = open(new Intent(RuntimeEnvironment.getApplication(), GestureLockActivity.class));
        GestureVerifyFragment verify = (GestureVerifyFragment) lock.getSupportFragmentManager().findFragmentByTag("dialog");
        draw(verify.gestureView, "3698");
        // The tip tells the tries left.
        assertTrue(verify.tipView.getText().toString(), verify.tipView.getText().toString().contains(lock.getString(R.string.string_draw_gesture_passwd_error_4)));

        draw(verify.gestureView, "1478");
        waitFor("the lock to close", lock::isFinishing);
        // The user's session is authorized for the gesture, then the user's info fetched anew.
        String cookie = requested("mapi/user/gesture_authorize").getHeader("Cookie");
        assertTrue(cookie, server.sessions.get(cookie.replaceAll(".*au_token=([^;]*).*", "$1")) == user);
        requested("mapi/user/get_base_info");
    }

    /** A mobile user's lock shows one pattern dialog with the number masked, after a return to the screen too. */
    @Test
    public void theLockKeepsOneDialogAndTheNumberMaskedOnReturn() {
        standin.ExchangeStandIn.User user = signIn(openMain());
        user.mobile = "13812345678";
        user.nationalCode = "86";
        user.byMobile = true;
        // The user's info fetched anew, as the home page does each time it shows.
        com.bumptech.glide.CommonHelper.requestUserInfo(new io.bhex.app.account.presenter.ResponseHandler(12));
        waitFor("the mobile user's info", () -> app.support.UserManager.getInstance().getUserInfo().getRegisterType() == 1);
        com.bumptech.glide.AppGlobals.putStringPref("gesturepwdkey", "1478");
        org.robolectric.android.controller.ActivityController<GestureLockActivity> controller =
                org.robolectric.Robolectric.buildActivity(GestureLockActivity.class).setup();
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GestureLockActivity lock = controller.get();
        assertEquals(1, lock.getSupportFragmentManager().getFragments().size());
        GestureVerifyFragment verify = (GestureVerifyFragment) lock.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("138****5678", verify.usernameText.getText().toString());
    }

    @Test
    public void fingerprintMatchAuthorizesTheSessionAndHandsBackTheSwitch() {
        signIn(openMain());
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingers = enrolledFingerprint(app);

        FingerActivity finger = open(new Intent(app, FingerActivity.class).putExtra("login_caller", "finger_caller_security"));
        fingers.authenticationSucceeds();
        waitFor("the authorized session", finger::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(finger).getResultCode());
        assertTrue(((FingerSwitcher) shadowOf(finger).getResultIntent().getSerializableExtra("fingerauth")).authSuccess);
        assertEquals("/mapi/user/finger_print_authorize", requested("mapi/user/finger_print_authorize").getRequestUrl().encodedPath());
    }

    /** A session the exchange has ended is not authorized by the gesture or a fingerprint: the fingerprint leads to the login. */
    @Test
    public void anEndedSessionIsNotAuthorized() throws InterruptedException {
        signIn(openMain());
        server.sessions.clear();
        com.bumptech.glide.AppGlobals.putStringPref("gesturepwdkey", "1478");
        GestureLockActivity lock = open(new Intent(RuntimeEnvironment.getApplication(), GestureLockActivity.class));
        draw(((GestureVerifyFragment) lock.getSupportFragmentManager().findFragmentByTag("dialog")).gestureView, "1478");
        requested("mapi/user/gesture_authorize");
        // The refusal's prompt comes once its response has passed the network client's interceptor.
        waitFor("the prompt to log in", () -> "Please log in".equals(toast()));

        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingers = enrolledFingerprint(app);
        FingerActivity finger = open(new Intent(app, FingerActivity.class).putExtra("login_caller", "finger_caller_security"));
        fingers.authenticationSucceeds();
        nextOf(finger, io.bhex.app.account.ui.LoginActivity.class);
        assertTrue(finger.isFinishing());
        // refused at the authorization: the user's info was not asked for
        requested("mapi/user/finger_print_authorize");
        for (okhttp3.mockwebserver.RecordedRequest r; (r = server.server.takeRequest(100, java.util.concurrent.TimeUnit.MILLISECONDS)) != null; ) {
            assertNotEquals("/mapi/user/get_base_info", r.getRequestUrl().encodedPath());
        }
    }

    /** A phone with a fingerprint reader, one finger enrolled and a secure lock screen, the app allowed to use it. */
    private static ShadowFingerprintManager enrolledFingerprint(android.app.Application app) {
        shadowOf(app).grantPermissions("android.permission.USE_FINGERPRINT");
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingers = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        return fingers;
    }
}
