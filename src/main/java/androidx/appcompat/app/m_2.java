package androidx.appcompat.app;

import java.lang.ref.WeakReference;
import java.util.Set;

import androidx.collection.ArraySet;

import app.locale.LocaleSet;

/**
 * The app-wide locale state of the screens' delegates: the delegates alive (g), the locales the
 * app asked for before Android 13 (c), and whether the locales were synced with the system once
 * (f).
 */
public abstract class m_2 {
    public static final Set<WeakReference<m_2>> g = new ArraySet<>();
    public static LocaleSet c;
    public static boolean f;
}
