/*
 * Compares two position orders so that those isActiveOrder accepts sort before the rest; two
 * active or two inactive orders compare as equal.
 */
package io.bhex.app.trade.ui

import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder

import kotlin.jvm.internal.Lambda

internal class HoldOrderComparator(
        private val fragment: PerpetualContractTradeV2Fragment
) : Lambda<Int>(2), Function2<FuturesPositionOrder, FuturesPositionOrder, Int> {
    override fun invoke(order: FuturesPositionOrder, otherOrder: FuturesPositionOrder): Int {
        // Worked cases: active against inactive gives -1, inactive against active gives 1, and two
        // inactive orders fall through to 0.
        if (PerpetualContractTradeV2Fragment.isActiveOrder(fragment, order) && PerpetualContractTradeV2Fragment.isActiveOrder(fragment, otherOrder)) return 0
        return when {
            PerpetualContractTradeV2Fragment.isActiveOrder(fragment, order) -> -1
            PerpetualContractTradeV2Fragment.isActiveOrder(fragment, otherOrder) -> 1
            else -> 0
        }
    }

}
