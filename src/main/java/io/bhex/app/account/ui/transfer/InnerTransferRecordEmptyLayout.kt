/*
 * Frame that holds the record list's empty state. It positions its first child so that the child
 * appears centered on the whole window rather than inside this layout, while keeping it within
 * this layout's bounds. It fills its parent by default.
 */
package io.bhex.app.account.ui.transfer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class InnerTransferRecordEmptyLayout(context: Context) : FrameLayout(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    // Centers the child vertically on the whole screen, clamped to this layout's bounds.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int,
                          bottom: Int) {
        val firstChild = getChildAt(0) ?: return
        val root = getRootView()
        var rootOffsetV = 0
        var current: View = this
        // Adds up the top offsets of this view and each ancestor below the root, giving this
        // layout's vertical distance from the top of the window.
        while (current != root) {
            rootOffsetV += current.top
            val parent = current.parent
            if (parent is View) current = parent else break
        }
        // Example: with root height 2000, child height 200 and offset 300, centerTop is 900 - 300
        // = 600. In a 500 px tall layout this is clamped to 300.
        val centerTop = (root.height - firstChild.measuredHeight) / 2 - rootOffsetV
        val top = centerTop.coerceIn(0, (height - firstChild.measuredHeight).coerceAtLeast(0))
        // Horizontal centering is relative to this layout only, and any children after the first
        // are not positioned.
        val childLeft = (width - firstChild.measuredWidth) / 2
        firstChild.layout(childLeft, top, childLeft + firstChild.measuredWidth, top + firstChild.measuredHeight)
    }
}
