package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class x_2 {
    public static x_2 c;
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;
    public ResourceManagerInternal a;

    /**
     * Lazily creates the shared instance. Being synchronized, concurrent first calls build only
     * one.
     */
    public static synchronized x_2 a() {
        if (c == null) {
            d();
        }
        return c;
    }

    public static synchronized PorterDuffColorFilter c(int color, PorterDuff.Mode mode) {
        return ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
    }

    public static synchronized void d() {
        // The null check is repeated because d() is public and can be called without going through
        // a().
        if (c == null) {
            // The served drawable manager installs appcompat's tint hooks on the shared resource
            // manager.
            AppCompatDrawableManager.preload();
            (c = new x_2()).a = ResourceManagerInternal.get();
        }
    }

    /** Applies the tint to the drawable for the given state, or clears it when no tint is set. */
    public static void e(Drawable drawable, TintInfo tint, int[] state) {
        PorterDuff.Mode defaultMode = b;
        int[] currentState = drawable.getState();
        // The tint is applied only when mutate() returns the same instance; otherwise the drawable
        // is left unchanged.
        if (drawable.mutate() == drawable) {
            if (drawable instanceof LayerDrawable && drawable.isStateful()) {
                // Setting an empty state and then the saved one forces a stateful layer drawable
                // to refresh its layers.
                drawable.setState(new int[0]);
                drawable.setState(currentState);
            }
            boolean hasTintList = tint.mHasTintList;
            // With neither a tint list nor a tint mode set, any existing color filter is cleared.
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
                tintMode = b;
            }
            // A missing list or mode passes a null filter, which removes the current one.
            drawable.setColorFilter(tintList != null && tintMode != null
                    ? ResourceManagerInternal.getPorterDuffColorFilter(tintList.getColorForState(state, 0), tintMode) : filter);
        }
    }

    public final synchronized Drawable b(Context context, int resId) {
        return a.getDrawable(context, resId);
    }
}
