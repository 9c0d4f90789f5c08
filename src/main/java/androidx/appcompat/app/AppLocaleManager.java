package androidx.appcompat.app;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * The system's per-app locales of Android 13 (API 33) and up, through its locale service.
 */
public final class AppLocaleManager {

    private AppLocaleManager() {
    }

    /** The app's locales as the system keeps them. */
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    /** Hands the app's locales to the system. */
    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
