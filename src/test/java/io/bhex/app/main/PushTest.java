package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ralvevio.pushlib.google.BHexFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.bhex.app.ScreenTest;
import io.bhex.app.main.ui.SplashActivity;
import okhttp3.mockwebserver.RecordedRequest;

/** Push messages: a message becomes a notification that starts the app or opens its page; a new token is reported. */
public class PushTest extends ScreenTest {

    @Test
    public void messageIsShownAndItsTapStartsTheAppOrItsPageAndANewTokenIsReported() {
        // This instance must exist before the page-opening tap, since only its current tab shows
        // where that tap led.
        io.bhex.app.main.ui.MainActivity main = openMain();
        BHexFirebaseMessagingService service = Robolectric.buildService(BHexFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Deposit arrived").addData("body", "1 BTC is in your wallet").build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one message has been received so far, so the first posted notification is the one
        // just built.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Deposit arrived", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("1 BTC is in your wallet", shown.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is what the notification's pending intent wraps. It targets the splash,
        // so a tap starts the app from its launcher screen, and it carries the message's title as
        // an extra.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Deposit arrived", tap.getStringExtra("title"));

        // A message with a click_action opens the page its data names.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", "BTC moved").addData("body", "See the market")
                .addData("click_action", "OPEN_PAGE").addData("type", "2").addData("page", "TABQUOTE").build());
        Notification page = null;
        // Two notifications are posted by now, so this message's notification is found by its
        // title rather than by position; if more than one matched, the last would win.
        for (Notification n : shadowOf(manager).getAllNotifications()) if ("BTC moved".equals(n.extras.getString(Notification.EXTRA_TITLE))) page = n;
        // Opening the saved intent plays the tap. The market tab being current afterwards shows
        // that the page named TABQUOTE was reached.
        open(shadowOf(page.contentIntent).getSavedIntent());
        assertEquals(com.ie.exchange.R.id.main_market_tab, main.currentTabId);

        // The device joined its topic earlier, so no call goes to the push service itself.
        com.bumptech.glide.AppGlobals.putStringPref("sp_key_last_fcm_topic", "production-en-us");
        service.onNewToken("fcm-token-0123456789abcdef");
        RecordedRequest report = requested("mapi/common/push_device");
        java.util.Map<String, String> sent = params(report);
        assertEquals("fcm-token-0123456789abcdef", sent.get("device_token"));
        assertEquals("fcm", sent.get("push_type"));
    }
}
