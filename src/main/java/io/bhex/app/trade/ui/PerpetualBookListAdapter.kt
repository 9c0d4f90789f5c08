/*
 * Extends BookListAdapter for the perpetual contract screen by restyling view type 2 rows after
 * the base class builds them. The average price and tip texts get minimum heights and centred
 * gravity, the tip gets a small top margin, and the whole row gets a fixed height taken from the
 * fragment's bookItemHeight.
 */
package io.bhex.app.trade.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R

import io.bhex.app.trade.adapter.BookListAdapter

class PerpetualBookListAdapter(
        private val fragment: PerpetualContractTradeV2Fragment,
        list: ArrayList<Any>,
        listener: PerpetualContractTradeListener,
        currentBookSize: Int
) : BookListAdapter(list, listener, currentBookSize) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // Holders for every other view type are returned exactly as the base adapter built them.
        if (viewType == 2) {
            val averagePrice = holder.getView<TextView>(R.id.averagePrice)
            val tip = holder.getView<TextView>(R.id.price2)
            averagePrice.minHeight = fragment.resources.getDimensionPixelSize(R.dimen.sp_20)
            tip.minHeight = fragment.resources.getDimensionPixelSize(R.dimen.sp_14)
            averagePrice.gravity = Gravity.CENTER
            tip.gravity = Gravity.CENTER
            // The cast throws if the tip's parent layout does not give it LinearLayout params; the
            // params are reassigned so the view picks up the new margin.
            val tipParams = tip.layoutParams as LinearLayout.LayoutParams
            tipParams.topMargin = fragment.resources.getDimensionPixelSize(R.dimen.dip_2)
            tip.layoutParams = tipParams
            val itemView = holder.itemView
            val itemParams = itemView.layoutParams
            // The height is set on the params and then reassigned to itemView so the change takes
            // effect.
            itemParams.height = fragment.bookItemHeight()
            itemView.layoutParams = itemParams
        }

        return holder
    }


}
