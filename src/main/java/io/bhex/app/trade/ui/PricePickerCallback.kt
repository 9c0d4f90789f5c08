/*
 * Takes an index picked from a price-type list and writes it back to one of two trade fragments.
 * The constructor used fixes kind and the owner's type, and stopProfit decides whether the
 * stop-profit or the stop-loss setting changes. Each branch stores the index on the fragment and
 * shows a matching label.
 */
package io.bhex.app.trade.ui

import com.ie.exchange.R
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.app.utils.IntResultCallback
import base.mvp.BaseMvpFragment

class PricePickerCallback : IntResultCallback {

    val kind: Int
    val owner: BaseMvpFragment<*, *>
    val stopProfit: Boolean

    constructor(owner: PerpetualContractTradeV2Fragment, stopProfit: Boolean) {
        this.kind = 0
        this.owner = owner
        this.stopProfit = stopProfit
    }

    constructor(owner: FollowTradeSignalsFragment, stopProfit: Boolean) {
        this.kind = 1
        this.stopProfit = stopProfit
        this.owner = owner
    }

    override fun onItemSelected(position: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as PerpetualContractTradeV2Fragment
                // Kind 0 maps 1 to the index label, 2 to string_biaoji, and any other value,
                // including -1, to the latest label. The index is stored unchanged.
                val label = when (position) {
                    1 -> fragment.getString(R.string.string_index_number)
                    2 -> fragment.getString(R.string.string_biaoji)
                    else -> fragment.getString(R.string.string_latest)
                }
                if (stopProfit) {
                    fragment.stopProfitIndex = position
                    fragment.tvStopProfitPrice.text = label
                } else {
                    fragment.stopLossIndex = position
                    fragment.tvStopLossPrice.text = label
                }
            }

            else -> {
                val fragment = owner as FollowTradeSignalsFragment
                // -1 means nothing was picked
                if (position != -1) {
                    // Kind 1 only tells 0 (latest) apart from the rest, so any non-zero position
                    // shows the index label.
                    if (stopProfit) {
                        fragment.stopProfitMode = position
                        fragment.binding().stopProfitText.text =
                            if (position == 0) fragment.getString(R.string.string_latest)
                            else fragment.getString(R.string.string_index_number)
                    } else {
                        fragment.stopLossMode = position
                        fragment.binding().stopLossText.text =
                            if (position == 0) fragment.getString(R.string.string_latest)
                            else fragment.getString(R.string.string_index_number)
                    }
                }
            }
        }
    }
}
