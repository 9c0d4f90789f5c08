/*
 * Static one-line wrappers around Android notification, color space, StrictMode, foreground
 * service and Messenger calls, so version-specific platform methods are reached through one class.
 * Most of them need API level 26, so callers check the platform version before calling. None of
 * them keeps state.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.IBinder;
import android.os.StrictMode;

import android.os.Messenger;

public abstract class NotificationApiHelper {

    /**
     * Passing null removes any shortcut link set earlier on this builder.
     */
    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static Notification.Builder clearTimeout(Notification.Builder builder) {
        return builder.setTimeoutAfter(0L);
    }

    public static Notification.Builder setBadgeIconNone(Notification.Builder builder) {
        return builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /**
     * Returns null when no channel with this ID has been created yet.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /**
     * Only builds the channel object with high importance; it takes effect once it is passed to
     * createNotificationChannel.
     */
    public static NotificationChannel newAvailabilityChannel(String channelName) {
        return new NotificationChannel("com.google.android.gms.availability", channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * Unlike most helpers here, this call works on any API level.
     */
    public static IBinder extractBinder(Messenger holder) {
        return holder.getBinder();
    }

    public static void setGroupAlertAll(Notification.Builder builder) {
        // Every notification in the group alerts.
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static void launchForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Null removes any requested color space, so the decoder picks its own.
     */
    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static Notification.Builder clearSettingsText(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

}
