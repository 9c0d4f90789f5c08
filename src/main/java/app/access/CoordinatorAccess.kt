@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.access

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat

/**
 * CoordinatorLayout's inset state, for the inset listener copied into trade.ui.ActionDispatcher.
 */
object CoordinatorAccess {

    @JvmStatic
    fun setLastInsets(layout: CoordinatorLayout, insets: WindowInsetsCompat?) {
        layout.mLastInsets = insets
    }

    /** Whether the layout draws its status bar background (set when the top inset is above 0). */
    @JvmStatic
    fun setDrawStatusBarBackground(layout: CoordinatorLayout, draw: Boolean) {
        layout.mDrawStatusBarBackground = draw
    }
}
