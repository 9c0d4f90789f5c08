package app.locale;

import android.os.LocaleList;

/**
 * A framework locale list (API 24 and up), kept as given.
 */
public final class PlatformLocaleList {
    public final LocaleList locales;

    public PlatformLocaleList(LocaleList locales) {
        this.locales = locales;
    }
}
