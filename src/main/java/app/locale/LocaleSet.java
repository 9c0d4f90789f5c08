package app.locale;

import android.os.LocaleList;

/**
 * The app's chosen locales, over a framework locale list; empty when none was chosen.
 */
public final class LocaleSet {
    /** No locale chosen. */
    public static final LocaleSet empty = new LocaleSet(new PlatformLocaleList(LocaleList.getEmptyLocaleList()));

    public final PlatformLocaleList impl;

    public LocaleSet(PlatformLocaleList impl) {
        this.impl = impl;
    }
}
