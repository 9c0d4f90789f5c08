package androidx.appcompat.widget;

import android.view.View;

import androidx.core.view.AccessibilityStateNotifier;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Accessibility action helpers for a view: remove an action by id, announce the change, and put an
 * action back with a new command.
 */
public final class TextSizeListener {
    private TextSizeListener() {
    }

    // Removes the action and announces the change at once
    public static void removeAction(int actionId, View view) {
        ViewCompat.removeAccessibilityAction(view, actionId);
    }

    // ViewCompat announces the removal itself, so a following notifyStateChanged announces it again
    public static void clearAction(int actionId, View view) {
        ViewCompat.removeAccessibilityAction(view, actionId);
    }

    public static void notifyStateChanged(int changeType, View view) {
        AccessibilityStateNotifier.notifyStateChanged(view, changeType);
    }

    // The action keeps no label; with a null command ViewCompat removes it instead
    public static void replaceAction(View view, AccessibilityNodeInfoCompat.AccessibilityActionCompat action,
            AccessibilityViewCommand command) {
        ViewCompat.replaceAccessibilityAction(view, action, null, command);
    }
}
