/*
 * A suspending extension that refreshes a CoinTradeFragment's open orders. It computes the list
 * diff on Dispatchers.Default, then checks that the fragment is still attached. If so, it replaces
 * openOrders, updates the adapter and the tab titles, and rebuilds per-side price strings for the
 * current symbol.
 */
package io.bhex.app.trade.ui

import app.adapter.OrderDiffCallback
import androidx.recyclerview.widget.DiffUtil
import io.bhex.app.utils.AppUtils
import io.bhex.sdk.enums.ORDER_TYPE
import io.bhex.sdk.trade.bean.OrderBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoinTradeFragment.updateOrdersWithCoroutine(newList:List<OrderBean>, oldList:List<OrderBean>) {
    val result = withContext(Dispatchers.Default) {
        DiffUtil.calculateDiff(OrderDiffCallback(oldList, newList))
    }
    // 协程往主线程切回之后，fragment可能会消失了
    if (this.isAdded && this.view != null) {
        openOrders.clear()
        openOrders.addAll(newList)
        updateRevokeAllButton()
        // The diff is dispatched only while the general entrustment type is selected; setNewData
        // runs first so the adapter already holds newList.
        if (currentOrderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.orderType) {
            openOrdersAdapter?.let {
                it.setNewData(newList)
                result.dispatchUpdatesTo(it)
            }
        }
        // Buy-side prices go into ids and all others into sides, each framed by ';'. For example,
        // formatted prices 1.5 and 2 give ";1.5;2;". With no orders for symbolId, both strings
        // stay ";".
        val ids = StringBuilder(";")
        val sides = StringBuilder(";")
        newList.filter { newOrder-> newOrder.symbolId == symbolId }.forEach { newOrder ->
            val price = AppUtils.formatPrice(newOrder.price)
            if (AppUtils.isBuySide(newOrder.side)) {
                ids.append(price).append(";")
            } else {
                sides.append(price).append(";")
            }
        }
        pendingRevokeIds = ids.toString()
        pendingCancelIds = sides.toString()
        updateOrderTabTitles()
    }
}
