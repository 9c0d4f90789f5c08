/*
 * Sizes a ViewPager to its tallest page: each non-decor child is measured with an unbounded
 * height, and the largest result becomes an exact height for the normal pager measure.
 */
package io.bhex.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import kotlin.math.max

class FollowTradeWrapContentViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            if (lp is LayoutParams && lp.isDecor) {
                continue
            }
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            maxHeight = max(maxHeight, child.measuredHeight)
        }
        // With no pages, or only zero-height ones, maxHeight stays 0 and the parent's original
        // height spec is used.
        val height =
            if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, height)
    }
}
