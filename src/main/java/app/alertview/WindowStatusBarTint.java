/*
 * A single overlay colour for a window's status bar, held through a weak reference so the tint
 * does not keep the window alive. The static weak map ties each live window to its
 * StatusBarColorManager, whose tints list holds the active overlays. detach removes this tint from
 * that list and then either recomposites the colour or adopts the window's current colour,
 * dropping the map entry once no tints remain.
 */
package app.alertview;

import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class WindowStatusBarTint {
    /**
     * Keys are Windows and values are StatusBarColorManagers; weak keys let an entry vanish once
     * its window is collected.
     */
    public static final WeakHashMap managers = new WeakHashMap<>();
    public final WeakReference windowRef;
    public final int color;

    public WindowStatusBarTint(Window window, int color) {
        this.windowRef = new WeakReference<>(window);
        this.color = color;
    }

    /**
     * This method returns early when the window has been collected, when it has no manager, or
     * when this tint is not in the list. The last check makes a second detach call harmless.
     */
    public final void detach(boolean animate) {
        Object obj = windowRef.get();
        if (obj == null)
            return;
        Window window = (Window) obj;
        WeakHashMap managers = WindowStatusBarTint.managers;
        StatusBarColorManager manager = (StatusBarColorManager) managers.get(window);
        if (manager == null)
            return;
        ArrayList tints = manager.tints;
        if (!tints.remove(this))
            return;
        // If the window still shows the colour last applied, the remaining tints are recomposited
        // over the base. Otherwise the colour was changed elsewhere, so that colour becomes both
        // the base and the current colour and nothing is written.
        if (window.getStatusBarColor() == manager.currentColor) {
            manager.apply(window, animate);
        } else
            manager.currentColor = manager.baseColor = window.getStatusBarColor();
        if (tints.isEmpty())
            managers.remove(window);
    }
}
