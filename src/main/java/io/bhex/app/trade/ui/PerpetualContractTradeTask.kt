/*
 * Runs one order-book action on the trade fragment, chosen by the mode given at construction. The
 * actions are: scrolling the book list, recomputing which book rows are visible for the current
 * filter, clearing the scroll flags set by PerpetualContractTradeListener, and requesting a new
 * layout of the book container. Every value is read from the fragment when run() executes, not
 * when the task is built.
 */
package io.bhex.app.trade.ui

import android.view.View

import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment.FilterMode
import app.zalmevik.MarketQuote

class PerpetualContractTradeTask(
    val fragment: PerpetualContractTradeV2Fragment,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // ALL and any filter other than BID_ONLY scroll to the top. BID_ONLY scrolls to
                // midPosition, or to 0 when midPosition is -1.
                if (fragment.filterMode === FilterMode.ALL) {
                    fragment.scrollBookTo(fragment.bookListRv, 0)
                } else if (fragment.filterMode === FilterMode.BID_ONLY) {
                    if (fragment.midPosition != -1) {
                        fragment.scrollBookTo(fragment.bookListRv, fragment.midPosition)
                    } else {
                        fragment.scrollBookTo(fragment.bookListRv, fragment.midPosition + 1)
                    }
                } else {
                    fragment.scrollBookTo(fragment.bookListRv, 0)
                }
            }
            // Marks each book row visible or hidden for the current filter, then redraws the list.
            1 -> {
                val list = fragment.bookItems
                val size = list.size
                // count is shared across the loop and grows only for bid rows after midPosition.
                // This caps how many bids are shown.
                var count = 0
                for (i in 0 until size) {
                    val quote = list[i] as MarketQuote
                    var visible = true
                    if (quote.mType == 1 && quote.book != null) {
                        val isBid = quote.book.isBid
                        val filterMode = fragment.filterMode
                        val midPosition = fragment.midPosition
                        if (filterMode == FilterMode.ALL) {
                            if (!isBid) {
                                // Example with midPosition 10 and askDisplayCount 3: only asks at
                                // indices 7, 8 and 9 stay visible, and in ALL mode any bid at or
                                // before index 10 is hidden.
                                if (i < midPosition - fragment.askDisplayCount || i >= midPosition) {
                                    visible = false
                                }
                            } else if (i > midPosition) {
                                count++
                                if (count > fragment.bidDisplayCount) {
                                    visible = false
                                }
                            } else {
                                visible = false
                            }
                        } else if (filterMode == FilterMode.BID_ONLY) {
                            // In BID_ONLY, asks and bids at or before midPosition are hidden.
                            // After it, the first sideDisplayCount bids are shown.
                            if (isBid && i > midPosition) {
                                count++
                                if (count > fragment.sideDisplayCount) {
                                    visible = false
                                }
                            } else {
                                visible = false
                            }
                        } else if (filterMode == FilterMode.ASK_ONLY &&
                            (isBid || i < midPosition - fragment.sideDisplayCount || i >= midPosition)
                        ) {
                            // In ASK_ONLY, every bid is hidden, and so are asks outside the
                            // sideDisplayCount rows just before midPosition.
                            visible = false
                        }
                        quote.setVisible(visible)
                    } else if (quote.mType == 2) {
                        quote.setVisible(true)
                    }
                }
                // The adapter may not exist yet, in which case only the flags change.
                if (fragment.bookAdapter != null) {
                    fragment.bookAdapter!!.notifyDataSetChanged()
                }
            }
            2 -> {
                fragment.isScrolling = false
            }
            3 -> {
                // The parent is asked for a new layout too, since a size change of the container
                // can affect the parent.
                fragment.getBookContainer().requestLayout()
                val parentView = fragment.getBookContainer().parent
                if (parentView is View) {
                    parentView.requestLayout()
                }
            }
            4 -> {
                fragment.scrollBookTo(fragment.bookListRv, 0)
            }
            // Ends a scroll gesture. Resetting scrollHandled lets the next scroll call
            // onScrollStarted again.
            5 -> {
                fragment.isScrolling = false
                fragment.scrollHandled = false
            }
            else -> fragment.bookAdapter!!.notifyDataSetChanged()
        }
    }
}
