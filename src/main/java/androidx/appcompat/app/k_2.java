package androidx.appcompat.app;

import android.os.LocaleList;

/**
 * Locale helpers of Android 7 (API 24) and up.
 */
public final class k_2 {

    private k_2() {
    }

    /** The locale list named by comma-separated language tags. */
    public static LocaleList a(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
