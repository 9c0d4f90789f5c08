package ipc.binder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.base.zad;

/**
 * Holds a shared {@link Feature} and an array containing it.
 */
public abstract class FeatureHolder {
    /** Shared Feature instance. */
    public static final Feature cachedHints = zad.zaa;

    /** Array holding {@link #cachedHints}. */
    public static final Feature[] DEFAULT_HINTS = new Feature[] {
        cachedHints,
    };

}
