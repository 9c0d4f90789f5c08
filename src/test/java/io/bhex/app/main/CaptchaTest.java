/*
 * Exercises the captcha in three ways. In the dialog path, ActionDispatcher.showCaptchaDialog puts
 * the scene into the loaded page's query, and a bridge message carries the token to the
 * LoadCallback. With the skip flag set, onSuccess gets an empty string and no dialog is added. The
 * standalone CaptchaActivity returns the token as a result extra and finishes. The callbacks
 * append to a list, so the assertions read exactly what each callback received.
 */
package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.callback5.LoadCallback;
import app.captcha2.CaptchaDialogFragment;
import app.web.JsMessageDispatcher;
import io.bhex.app.ScreenTest;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.safe.recaptcha.CaptchaActivity;
import io.bhex.app.trade.ui.ActionDispatcher;

/** The reCAPTCHA check in a dialog: its page for the scene, and the token it hands back. */
public class CaptchaTest extends ScreenTest {

    @Test
    public void checkPageForTheSceneHandsItsTokenToTheCaller() {
        MainActivity main = openMain();
        // A list is used because the anonymous callback cannot assign a local variable.
        List<String> tokens = new ArrayList<>();
        new ActionDispatcher(main).showCaptchaDialog("log_in", new LoadCallback() {
            @Override
            public void onError2(Exception exc) {
                tokens.add("error");
            }

            @Override
            public void onSuccess(String str) {
                tokens.add(str);
            }
        }, false);
        waitFor("the dialog", () -> main.getSupportFragmentManager().findFragmentByTag("BhexRecaptcha") != null);
        CaptchaDialogFragment dialog = (CaptchaDialogFragment) main.getSupportFragmentManager().findFragmentByTag("BhexRecaptcha");
        // Under Robolectric the WebView records the URL it was asked to load, so the test polls
        // that URL instead of loading a page.
        waitFor("the page", () -> shadowOf(dialog.webView).getLastLoadedUrl() != null);
        assertEquals("log_in", Uri.parse(shadowOf(dialog.webView).getLastLoadedUrl()).getQueryParameter("scene"));

        // The page's script answers through the bridge once the check is passed.
        advance(600);
        // The message is a JSON array whose entry names the "recaptcha" handler, a callback id and
        // data.response; the dispatcher gets the dialog's own client.
        new JsMessageDispatcher(dialog.webViewClient).dispatch("[{\"handlerName\":\"recaptcha\",\"callbackId\":\"cb1\",\"data\":{\"response\":\"token-1\"}}]");
        // Advancing the clock lets the posted callback reach the LoadCallback before the
        // assertion.
        advance(100);
        assertEquals("token-1", tokens.get(0));
    }

    @Test
    public void skippedCheckSucceedsAtOnceWithNoToken() {
        MainActivity main = openMain();
        List<String> tokens = new ArrayList<>();
        new ActionDispatcher(main).showCaptchaDialog("log_in", new LoadCallback() {
            @Override
            public void onError2(Exception exc) {
            }

            @Override
            public void onSuccess(String str) {
                tokens.add(str);
            }
        }, true);
        // These checks run straight after the call with no waiting, so the skip path calls
        // onSuccess synchronously and never shows the dialog.
        assertEquals("", tokens.get(0));
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("BhexRecaptcha"));
    }

    @Test
    public void checkScreenReturnsItsTokenAndCloses() {
        // The page URL comes in the "url" extra, built from the test server's base URL with the
        // scene in the query.
        CaptchaActivity page = open(new Intent(RuntimeEnvironment.getApplication(), CaptchaActivity.class).putExtra("url", server.url() + "captcha?scene=log_in"));
        advance(600);
        new JsMessageDispatcher(page.webFragment.webViewClient).dispatch("[{\"handlerName\":\"recaptcha\",\"callbackId\":\"cb1\",\"data\":{\"response\":\"token-1\"}}]");
        // One bridge message is enough to set RESULT_OK, put the token under "captcha_response"
        // and finish the screen.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("token-1", shadowOf(page).getResultIntent().getStringExtra("captcha_response"));
    }
}
