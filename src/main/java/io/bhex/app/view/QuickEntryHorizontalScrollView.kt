/*
 * Provides a horizontal scroll view whose touch scrolling can be switched off and whose horizontal
 * overscroll is widened while scrolling is on. When horizontalScrollEnabled is false, both touch
 * methods return false before the superclass ever sees the event, because && short-circuits, so
 * the view neither intercepts nor consumes touches and no drag can start.
 */
package io.bhex.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import kotlin.math.max

class QuickEntryHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    var horizontalScrollEnabled: Boolean = true

    private val overscrollDistance: Int

    init {
        val configuration = ViewConfiguration.get(context)
        overscrollDistance = max(
            configuration.scaledOverscrollDistance,
            configuration.scaledOverflingDistance
        )
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return horizontalScrollEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return horizontalScrollEnabled && super.onTouchEvent(event)
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Widened only when scrolling is enabled and the content is wider than the viewport
        // (scrollRangeX > 0); for example a passed limit of 0 with overscrollDistance 24 lets the
        // content move up to 24px past either end.
        val expandedMaxOverScrollX =
            if (horizontalScrollEnabled && scrollRangeX > 0) {
                max(maxOverScrollX, overscrollDistance)
            } else {
                maxOverScrollX
            }
        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            expandedMaxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }
}
