package com.google.android.material.behavior;

/**
 * Reads SwipeDismissBehavior's package-private swipe direction for the dismiss command that
 * io.bhex.app.trade.ui.ActionDispatcher runs.
 */
public final class SwipeDismissAccess {
    private SwipeDismissAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
