/*
 * Sorts orders for which fragment.matchesSymbol is true before those for which it is false.
 */
package io.bhex.app.trade.ui.zalmevik

import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder

class SortedOrdersComparator : (FuturesPositionOrder, FuturesPositionOrder) -> Int {

    private val fragment: FollowTradeSignalPositionFragment

    constructor(fragment: FollowTradeSignalPositionFragment) {
        this.fragment = fragment
    }

    override fun invoke(order1: FuturesPositionOrder, order2: FuturesPositionOrder): Int {
            // When both orders match or neither does, the result is 0, so a stable sort keeps them
            // in their existing relative order.
            return when {
                fragment.matchesSymbol(order1) && !fragment.matchesSymbol(order2) -> -1
                !fragment.matchesSymbol(order1) && fragment.matchesSymbol(order2) -> 1
                else -> 0
            }
    }
}
