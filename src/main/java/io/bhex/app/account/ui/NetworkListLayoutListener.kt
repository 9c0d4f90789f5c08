/*
 * Sizes the network list once the picker has been laid out, for the case where updateNetworkList
 * found the popup not yet measured. It caps the RecyclerView's height at 90% of the screen minus
 * the popup's other content, summing row heights measured off-screen, then scrolls to the selected
 * network.
 */
package io.bhex.app.account.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.bhex.sdk.quote.bean.ChainType

class NetworkListLayoutListener(
    val dialog: AlertDialog,
    val networks: List<ChainType>,
    val context: Context,
    val popupView: View,
    val recyclerView: RecyclerView,
    val adapter: RechargeNetworkAdapter,
    val selectedChain: String?
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Runs only once: the listener is removed first, so the resize below, which itself
        // triggers layout, does not call it again.
        v.removeOnLayoutChangeListener(this)
        // A dialog dismissed before its first layout is left alone.
        if (!dialog.isShowing) return
        if (networks.isNotEmpty()) {
            // Cap the list height at 90% of the screen, then scroll to the selected network
            val screenHeight = context.resources.displayMetrics.heightPixels
            val maxHeight = (screenHeight * 0.9f).toInt()
            val headerHeight = popupView.measuredHeight - recyclerView.measuredHeight
            var maxListHeight = maxHeight - headerHeight
            // Kept at least 1, so a header taller than the cap cannot give a zero or negative
            // height.
            if (maxListHeight < 1) maxListHeight = 1
            val listWidthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
            val itemHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val itemViewType = adapter.getItemViewType(0)
            // A single holder, never attached, is rebound and measured for each row in turn, and
            // every row uses position 0's view type.
            val itemHolder = adapter.createViewHolder(recyclerView, itemViewType)
            var totalHeight = 0
            for (i in networks.indices) {
                adapter.bindViewHolder(itemHolder, i)
                itemHolder.itemView.measure(listWidthSpec, itemHeightSpec)
                val lp = itemHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
                val margin = (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
                totalHeight += itemHolder.itemView.measuredHeight + margin
                if (totalHeight >= maxListHeight) break
            }
            val params = recyclerView.layoutParams
            // For example, on a 2000 px screen the cap is 1800, the header is 900 - 600 = 300, and
            // the list cap is 1500. Rows of 120 px plus 16 px of margin reach 1632 at row 12, so
            // the loop stops and the height is 1500.
            params.height = if (totalHeight > maxListHeight) maxListHeight else totalHeight
            recyclerView.layoutParams = params
            val selectedIndex = networks.indexOfFirst { it.chainType.equals(selectedChain, ignoreCase = true) }
            if (selectedIndex >= 0) {
                recyclerView.scrollToPosition(selectedIndex)
            }
        }
    }
}
