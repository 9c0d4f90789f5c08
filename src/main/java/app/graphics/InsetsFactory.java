package app.graphics;

import android.graphics.Insets;

/**
 * Platform Insets (API 29) from the four edges.
 */
public final class InsetsFactory {

    public static Insets create(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
