package app.themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlay {
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };

    public static final int[] themeOverlayAttrs = {
            R.attr.materialThemeOverlay
    };

    /**
     * Returns a context themed with materialThemeOverlay when one is set. Returns the given
     * context unchanged when no overlay is set, or when the context is already a
     * ContextThemeWrapper for the same overlay.
     */
    public static Context applyThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes
    ) {
        TypedArray themeOverlayArray =
                context.obtainStyledAttributes(
                        attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayResourceId = themeOverlayArray.getResourceId(0, 0);
        themeOverlayArray.recycle();

        // Skipping the rewrap keeps wrappers from stacking when the same overlay would be wrapped
        // again.
        final boolean sameOverlayThemeOverlayAlreadyApplied =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResourceId;

        if (themeOverlayResourceId != 0 && !sameOverlayThemeOverlayAlreadyApplied) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayResourceId);

            // Apply android:theme or app:theme from the attributes on top of the overlay, if set
            TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
            final int themeResId = a.getResourceId(0, 0);
            final int appTheme = a.getResourceId(1, 0);
            a.recycle();
            // android:theme wins over app:theme. It is applied with force true, so its values
            // replace the overlay's.
            final int theme = themeResId != 0 ? themeResId : appTheme;
            if (theme != 0) {
                contextThemeWrapper.getTheme().applyStyle(theme, true);
            }
            return contextThemeWrapper;
        }
        return context;
    }

}
