package android.support.v4.media.session;

import android.view.WindowManager;

/**
 * Window helper: lets a full-screen window draw into the display cutout along the short edges.
 */
public final class DisplayCutoutHelper {

    /** Sets the cutout mode on the given attributes; the caller sets them back on the window. */
    public static void setShortEdgesMode(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
