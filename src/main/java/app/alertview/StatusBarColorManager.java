/*
 * Works out a window's status bar colour by compositing a stack of WindowStatusBarTint overlays
 * over a base colour. The result is kept in currentColor, so a caller can later tell whether the
 * window still shows the colour this manager set.
 */
package app.alertview;

import android.view.Window;

import androidx.core.graphics.ColorUtils;
import app.ui.animation.WindowAnimations;

import java.util.ArrayList;
import java.util.Iterator;

public final class StatusBarColorManager {
    public int baseColor;
    public int currentColor;
    public final ArrayList tints = new ArrayList<>();

    public StatusBarColorManager(int baseColor) {
        this.baseColor = baseColor;
        this.currentColor = baseColor;
    }

    /**
     * Tints are blended in list order, each one over the running result. Example: base 0xFFFFFFFF
     * with a single tint of 0x80000000 gives 0xFF7F7F7F. Without animation the window is written
     * only when its colour differs.
     */
    public final void apply(Window window, boolean animate) {
        int color = baseColor;
        Iterator it = tints.iterator();
        while (it.hasNext()) {
            color = ColorUtils.compositeColors(((WindowStatusBarTint) it.next()).color, color);
        }
        currentColor = color;
        if (animate) {
            WindowAnimations.animateStatusBarColor(window, color);
        } else if (window.getStatusBarColor() != color) {
            window.setStatusBarColor(color);
        }
    }
}
