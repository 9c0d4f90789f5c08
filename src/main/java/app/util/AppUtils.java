package app.util;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers for touch handling.
 */
public final class AppUtils {

    /**
     * Whether the point (x, y), in the group's coordinates, falls inside the visible child. When it
     * does, offset receives the shift that moves the point into the child's coordinates.
     */
    public static boolean mapPointToChild(ViewGroup group, View child, float x, float y, PointF offset) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float localX = x + group.getScrollX() - child.getLeft();
        float localY = y + group.getScrollY() - child.getTop();
        boolean inside = localX >= 0 && localY >= 0 && localX < child.getWidth() && localY < child.getHeight();
        if (inside && offset != null) {
            offset.set(localX - x, localY - y);
        }
        return inside;
    }
}
