package androidx.appcompat.app;

import java.lang.ref.WeakReference;
import java.util.Set;

import androidx.collection.ArraySet;

import app.locale.LocaleSet;

/**
 * The app-wide locale state of the screens' delegates: the delegates alive, the locales the app
 * asked for before Android 13, and whether the locales were synced with the system once.
 */
public abstract class ScreenDelegate {
    public static final Set<WeakReference<ScreenDelegate>> delegates = new ArraySet<>();
    public static LocaleSet requestedLocales;
    public static boolean localesSynced;
}
