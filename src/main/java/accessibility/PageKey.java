package accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * An accessibility action of the given id with no label, such as page left or page down.
 */
public final class PageKey extends AccessibilityNodeInfoCompat.AccessibilityActionCompat {
    public PageKey(int actionId) {
        super(actionId, null);
    }
}
