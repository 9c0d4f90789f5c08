/*
 * Creates one shared tint manager on first use and applies TintInfo tint lists and modes to
 * drawables as PorterDuff color filters. get() and preload() are synchronized on the class, so
 * concurrent first calls create the instance once, and preload() binds it to the shared
 * ResourceManagerInternal before get() returns it. The static tinting and filter methods need no
 * instance, while getDrawable delegates to the bound resource manager.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class DrawableTintManager {
    public static DrawableTintManager instance;
    /**
     * Mode used when TintInfo has a tint list but no tint mode.
     */
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    public ResourceManagerInternal resourceManager;

    public static synchronized DrawableTintManager get() {
        if (instance == null) {
            preload();
        }
        return instance;
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        return ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
    }

    public static synchronized void preload() {
        // The null check is repeated because preload() is public and can be called without going
        // through get().
        if (instance == null) {
            // The served drawable manager installs appcompat's tint hooks on the shared resource
            // manager.
            AppCompatDrawableManager.preload();
            (instance = new DrawableTintManager()).resourceManager = ResourceManagerInternal.get();
        }
    }

    /** Applies the tint to the drawable for the given state, or clears it when no tint is set. */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        PorterDuff.Mode defaultMode = DEFAULT_MODE;
        int[] currentState = drawable.getState();
        // Only a drawable whose mutate() returns itself is tinted; otherwise the call changes
        // nothing.
        if (drawable.mutate() == drawable) {
            if (drawable instanceof LayerDrawable && drawable.isStateful()) {
                // Setting an empty state and then the saved one makes a stateful layer drawable
                // see a state change and refresh its layers after mutate().
                drawable.setState(new int[0]);
                drawable.setState(currentState);
            }
            boolean hasTintList = tint.mHasTintList;
            if (!hasTintList && !tint.mHasTintMode) {
                drawable.clearColorFilter();
                return;
            }
            PorterDuffColorFilter filter = null;
            ColorStateList tintList;
            if (hasTintList) {
                tintList = tint.mTintList;
            } else {
                tintList = null;
            }
            PorterDuff.Mode tintMode;
            if (tint.mHasTintMode) {
                tintMode = tint.mTintMode;
            } else {
                tintMode = DEFAULT_MODE;
            }
            // Example: a list with no mode gives SRC_IN with the list's color for the state, or 0
            // if nothing matches; a mode with no list passes the null filter, which clears the
            // tint.
            drawable.setColorFilter(tintList != null && tintMode != null
                    ? ResourceManagerInternal.getPorterDuffColorFilter(tintList.getColorForState(state, 0), tintMode) : filter);
        }
    }

    public final synchronized Drawable getDrawable(Context context, int resId) {
        return resourceManager.getDrawable(context, resId);
    }
}
