package androidx.appcompat.app;

import android.os.LocaleList;

/**
 * Locale helpers of Android 7 (API 24) and up.
 */
public final class LocaleListHelper {

    private LocaleListHelper() {
    }

    /** The locale list named by comma-separated language tags. */
    public static LocaleList forLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
