/*
 * Vertical LinearLayoutManager that gives every row a RowLayoutParams. For rows whose id is
 * itemView, it widens both horizontal paddings by maxInset once and stores a SocketHub over the
 * coin, name, change and price views. setOffset bounds the offset to 0..maxInset and shifts
 * attached rows by maxInset minus offset. Per-row state lives in the layout params, so it travels
 * with the recycled view.
 */
package io.bhex.app.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.SocketHub
import id.AppUtils
import com.ie.exchange.R

/**
 * 行情列表的横向偏移管理器。
 */
class HomeMarketLayoutManager(context: FragmentActivity, private val maxInset: Int) :
    LinearLayoutManager(context, VERTICAL, false) {

    private var offset = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RowLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return RowLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // Each branch resolves to a different super constructor by smart cast, so margins and
        // RecyclerView fields are copied whenever the source carries them.
        return when (lp) {
            is RecyclerView.LayoutParams -> RowLayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> RowLayoutParams(lp)
            else -> RowLayoutParams(lp)
        }
    }

    override fun addView(child: View) {
        val lp = child.layoutParams as RowLayoutParams
        // Layout params stay with a recycled view, so this flag stops the padding from growing by
        // maxInset on every re-add; rows with other ids are marked too but get no helper.
        if (!lp.decorated) {
            lp.decorated = true
            val cap = maxInset
            if (cap > 0 && child.id == R.id.itemView) {
                val coin = child.findViewById<View>(R.id.item_coin_icon)
                val name = child.findViewById<View>(R.id.item_range_ratio)
                val change = child.findViewById<View>(R.id.linear1)
                val price = child.findViewById<View>(R.id.item_price_container)
                lp.insetHelper = SocketHub(coin, name, change, price)
                child.setPadding(
                    child.paddingLeft + cap, child.paddingTop,
                    child.paddingRight + cap, child.paddingBottom
                )
            }
        }
        super.addView(child)
        // Applied after the row is added: with maxInset 32 and offset 12, the translation is 20.
        lp.insetHelper?.setTranslation(maxInset - offset)
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Returning false for other params makes RecyclerView replace them through
        // generateLayoutParams, which keeps the cast in addView valid.
        return lp is RowLayoutParams
    }

    fun setOffset(insetOffset: Int) {
        val clamped = AppUtils.coerceInRange(insetOffset, 0, maxInset)
        if (offset == clamped) return
        offset = clamped
        val count = childCount
        // Only attached children are updated here. Rows attached later take the offset in addView.
        for (index in 0 until count) {
            val child = getChildAt(index) ?: continue
            val lp = child.layoutParams as RowLayoutParams
            lp.insetHelper?.setTranslation(maxInset - offset)
        }
    }

    class RowLayoutParams : RecyclerView.LayoutParams {
        var insetHelper: SocketHub? = null
        var decorated: Boolean = false

        constructor(c: Context, attrs: AttributeSet) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: ViewGroup.MarginLayoutParams) : super(source)
        constructor(source: RecyclerView.LayoutParams) : super(source)
    }
}
