/*
 * Adds item gaps in a RecyclerView. Mode 0 puts spacing under every item except the last. Any
 * other mode lays out a two-column grid, sharing spacing between the two columns and placing it
 * above every row after the first.
 */
package io.bhex.app.common.ui.picker

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    val spacing: Int,
    val mode: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        when (mode) {
            0 -> { // VERTICAL
                if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
                    outRect.bottom = spacing
                }
            }

            else -> { // GRID
                val position = parent.getChildAdapterPosition(view)

                // 计算左右间距：整体间距均分，保持对称
                val totalSpacing = spacing
                val column = position % 2

                // 根据列位置计算左右间距
                outRect.left = column * totalSpacing / 2
                outRect.right = totalSpacing - (column + 1) * totalSpacing / 2

                // 上下间距：第一行上方无间距，其他行有间距
                val row = position / 2
                outRect.top = if (row < 1) 0 else spacing
                outRect.bottom = 0 // 底部间距由下一行的top处理
            }
        }
    }
}
