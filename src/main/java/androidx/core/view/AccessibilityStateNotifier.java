package androidx.core.view;

import android.view.View;

/**
 * Reaches ViewCompat's package-private notice that a view's accessibility state changed.
 */
public final class AccessibilityStateNotifier {
    private AccessibilityStateNotifier() {
    }

    public static void notifyStateChanged(View view, int changeType) {
        ViewCompat.notifyViewAccessibilityStateChangedIfNeeded(view, changeType);
    }
}
