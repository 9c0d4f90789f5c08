/*
 * Static helper that passes the given drawable straight to View.setBackground, with no version
 * check.
 */
package app.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets a view's background drawable.
 */
public final class ViewBackgroundCompat {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
