/*
 * Subclasses FuturesPositionAdapter. After the base class creates each row holder, it sets the
 * left and right padding of the side-and-lever label to the dip_2 dimension and keeps that label's
 * top and bottom padding.
 */
package io.bhex.app.trade.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R

import io.bhex.app.trade.adapter.FuturesPositionAdapter
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder

class PerpetualPositionAdapter constructor(context: Context, list: MutableList<FuturesPositionOrder>, listener: CompleteCallback?) : FuturesPositionAdapter(context, list, listener) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        val holdOrderLeverTv = holder.getView<TextView>(R.id.orderSideAndLever)
        // The size is read through the label's own resources, so this step uses no Context from
        // the adapter.
        val padding = holdOrderLeverTv.resources.getDimensionPixelSize(R.dimen.dip_2)
        holdOrderLeverTv.setPadding(padding, holdOrderLeverTv.paddingTop, padding, holdOrderLeverTv.paddingBottom)
        return holder
    }
}
