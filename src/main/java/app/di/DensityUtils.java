package app.di;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * dp to pixel conversions and screen sizes from the display's metrics, plus the session flags the
 * screens share.
 */
public final class DensityUtils {

    /** Message 1 of the session handler logs the user out only while this is set. */
    public static boolean enabled = true;

    /** BaseActivity logs out after an hour without activity only while this is set. */
    public static boolean sessionCheckEnabled = true;

    /** Time of the last recorded activity; it starts at class load so a fresh start is not stale. */
    public static long lastActiveTime = System.currentTimeMillis();

    public static boolean needReload;

    public static boolean loginRequired;

    public static boolean fingerEnabled;

    public static boolean locked;

    private static DisplayMetrics metrics;

    private static Handler mainHandler;

    private DensityUtils() {
    }

    /** Reads the display metrics again (after a configuration or display change). */
    public static void init() {
        metrics = Resources.getSystem().getDisplayMetrics();
    }

    /** Called before a full-screen dialog is sized; the sizes are read from fresh metrics. */
    public static void adjustForDialog() {
        init();
    }

    private static DisplayMetrics metrics() {
        if (metrics == null) {
            init();
        }
        return metrics;
    }

    /** Rounds half up, so 0.5 px becomes 1 px. */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int toPixels(int dp) {
        return dp2px(dp);
    }

    /** A size already in pixels, rounded to the nearest whole pixel. */
    public static int roundToPixels(float px) {
        return Math.round(px);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Vector and tinted drawables resolve as on the AppCompat views; null when the id is missing. */
    public static Drawable getDrawable(Context context, int resId) {
        try {
            return AppCompatResources.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return getDrawable(context, resId);
    }

    /** Runs the task on the main thread after the current message. */
    public static void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }
}
