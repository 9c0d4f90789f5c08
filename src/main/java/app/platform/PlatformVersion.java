package app.platform;

import android.os.Build;

public final class PlatformVersion {

    private PlatformVersion() {
    }

    /**
     * True from Android 13 (API 33) on, where the system keeps each app's locales itself.
     */
    public static boolean usesFrameworkLocales() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
