package ipc.binder;

import com.google.android.gms.common.Feature;

/**
 * Holds a shared {@link Feature} and an array containing it.
 */
public abstract class FeatureHolder {
    /** Shared Feature instance. */
    public static final Feature cachedHints = new Feature();

    /** Array holding {@link #cachedHints}. */
    public static final Feature[] DEFAULT_HINTS = new Feature[] {
        cachedHints,
    };

}
