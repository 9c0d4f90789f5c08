package io.bhex.app.trade.ui

import android.view.View

import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment.FilterMode
import app.zalmevik.MarketQuote

/**
 * A Runnable whose mode picks one fragment task.
 */
class PerpetualContractTradeTask(
    val fragment: PerpetualContractTradeV2Fragment,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val b1 = fragment
                // Only BID_ONLY scrolls to the mid row. A midPosition of -1 gives position 0.
                if (b1.filterMode === FilterMode.ALL) {
                    b1.scrollBookTo(b1.bookListRv, 0)
                } else if (b1.filterMode === FilterMode.BID_ONLY) {
                    if (b1.midPosition != -1) {
                        b1.scrollBookTo(b1.bookListRv, b1.midPosition)
                    } else {
                        b1.scrollBookTo(b1.bookListRv, b1.midPosition + 1)
                    }
                } else {
                    b1.scrollBookTo(b1.bookListRv, 0)
                }
            }
            // Recomputes row visibility for the filter mode. Rows of mType 1 with a book are
            // filtered, mType 2 rows are always shown, and all other rows are left as they are.
            1 -> {
                val b1 = fragment
                val list = b1.bookItems
                val size = list.size
                // count spans the whole pass and counts only bids after midPosition.
                var count = 0
                for (i in 0 until size) {
                    val quote = list[i] as MarketQuote
                    var visible = true
                    if (quote.mType == 1 && quote.book != null) {
                        val isBid = quote.book.isBid
                        val filterMode = b1.filterMode
                        val midPosition = b1.midPosition
                        if (filterMode == FilterMode.ALL) {
                            if (!isBid) {
                                // Asks are shown only in [mid - askDisplayCount, mid), for example
                                // rows 5 to 9 when mid is 10 and the count is 5.
                                if (i < midPosition - b1.askDisplayCount || i >= midPosition) {
                                    visible = false
                                }
                            } else if (i > midPosition) {
                                // Only the first bidDisplayCount bids after mid stay visible.
                                count++
                                if (count > b1.bidDisplayCount) {
                                    visible = false
                                }
                            } else {
                                visible = false
                            }
                        } else if (filterMode == FilterMode.BID_ONLY) {
                            // BID_ONLY hides every ask and keeps the first sideDisplayCount bids
                            // after mid.
                            if (isBid && i > midPosition) {
                                count++
                                if (count > b1.sideDisplayCount) {
                                    visible = false
                                }
                            } else {
                                visible = false
                            }
                        } else if (filterMode == FilterMode.ASK_ONLY &&
                            (isBid || i < midPosition - b1.sideDisplayCount || i >= midPosition)
                        ) {
                            // ASK_ONLY hides bids and any ask outside [mid - sideDisplayCount,
                            // mid).
                            visible = false
                        }
                        quote.setVisible(visible)
                    } else if (quote.mType == 2) {
                        quote.setVisible(true)
                    }
                }
                // The adapter may still be null here, whereas the default branch asserts it.
                if (b1.bookAdapter != null) {
                    b1.bookAdapter!!.notifyDataSetChanged()
                }
            }
            2 -> {
                val b1 = fragment
                b1.isScrolling = false
            }
            3 -> {
                val b1 = fragment
                b1.getBookContainer().requestLayout()
                // The parent is re-laid out only when it is a View.
                val parentView = b1.getBookContainer().parent
                if (parentView is View) {
                    parentView.requestLayout()
                }
            }
            4 -> {
                val b1 = fragment
                b1.scrollBookTo(b1.bookListRv, 0)
            }
            5 -> {
                val b1 = fragment
                // Both flags are reset so the next scroll fires onScrollStarted again.
                b1.isScrolling = false
                b1.scrollHandled = false
            }
            else -> fragment.bookAdapter!!.notifyDataSetChanged()
        }
    }
}
