/*
 * Collects a notification's parts in public fields and turns them into a platform Notification in
 * build() through NotificationCompat.Builder. The notification field only holds values: build()
 * reads its icon, defaults and flags, and setFlag changes its flags bit by bit. Set the fields
 * before calling build(); each call makes a new Notification.
 */
package notify;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * The download progress notification: its parts are set as fields and build() makes the
 * notification from them with NotificationCompat.
 */
public final class NotificationBuilder {
    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /** Holds the small icon, defaults and flags. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public Bitmap largeIcon;
    public int priority;
    public int progressMax;
    public int progress;
    public int foregroundServiceBehavior;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Text longer than 5120 characters is cut there. */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        // A null text passes through unchanged; a 6000-character text comes back as its first 5120
        // characters.
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        this.largeIcon = icon;
        return this;
    }

    public void setFlag(int mask, boolean value) {
        // Setting ORs the mask in and clearing ANDs in its complement, so other flag bits keep
        // their state; for example, mask 0x10 with false clears only that bit.
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public Notification build() {
        // Only the only-alert-once and auto-cancel bits become builder options here; the progress
        // is determinate because the last argument is false.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setPriority(priority)
                .setDefaults(notification.defaults)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setProgress(progressMax, progress, false);
        Notification built = builder.build();
        // The held flags are ORed onto the result, so bits set through setFlag that have no
        // builder setter still reach it, and bits the builder set stay.
        built.flags |= notification.flags;
        return built;
    }
}
