package fab

import android.view.ViewGroup

/**
 * The size an extended floating action button takes in one of its shapes: its content size, its
 * start and end padding and the layout params it is laid out with.
 */
interface FabSize {
    fun getContentWidth(): Int

    fun getContentHeight(): Int

    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int

    fun createLayoutParams(): ViewGroup.LayoutParams
}
