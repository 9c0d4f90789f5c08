/*
 * Receives the result of one order-list request for FollowTradeOrderFragment and, if it is still
 * current, replaces the fragment's rows. The type argument picks the branch: 0 for general
 * entrustment, 1 for planning entrustment, and any other value for stop profit/loss. Each branch
 * drops the response unless the fragment is active and added, the captured sequence still equals
 * entrustRequestSeq, the project, symbol and shown order type are unchanged, and checkResponse
 * passes.
 */
package io.bhex.app.trade.ui.zalmevik

import app.chars.AppHelper
import io.bhex.sdk.enums.ORDER_TYPE
import io.bhex.sdk.trade.futures.bean.EntrustOrderResponse
import request.JsonParseCallback

class EntrustOrderCallback(
    private val fragment: FollowTradeOrderFragment,
    private val requestSeq: Int,
    private val projectId: Long,
    private val symbolId: String,
    private val type: Int,
) : JsonParseCallback() {

    override fun onSuccess(any: Any?) {
        when (type) {
            0 -> {
                val response = any as EntrustOrderResponse
                // For example, a response sent with requestSeq 5 is ignored once a later
                // loadOrders or bumpSequences has raised entrustRequestSeq to 6.
                if (!fragment.isActive || !fragment.isAdded() || requestSeq != fragment.entrustRequestSeq || fragment.projectId != projectId || fragment.symbolId != symbolId || fragment.orderType != ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType() || !AppHelper.checkResponse(response, true)
                ) {
                    return
                }
                // General orders come from getList; a null list is replaced by an empty one, so
                // the rows are cleared.
                FollowTradeOrderFragment.replaceOrders(fragment, response.getList() ?: emptyList())
            }
            1 -> {
                val response = any as EntrustOrderResponse
                if (!fragment.isActive || !fragment.isAdded() || requestSeq != fragment.entrustRequestSeq || fragment.projectId != projectId || fragment.symbolId != symbolId || fragment.orderType != ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType() || !AppHelper.checkResponse(response, true)
                ) {
                    return
                }
                // Planning and stop profit/loss orders come from getArray instead.
                FollowTradeOrderFragment.replaceOrders(fragment, response.getArray() ?: emptyList())
            }
            else -> {
                val response = any as EntrustOrderResponse
                if (!fragment.isActive || !fragment.isAdded() || requestSeq != fragment.entrustRequestSeq || fragment.projectId != projectId || fragment.symbolId != symbolId || fragment.orderType != ORDER_TYPE.ORDER_TYPE_STOP_PROFIT_LOSS.getOrderType() || !AppHelper.checkResponse(response, true)
                ) {
                    return
                }
                FollowTradeOrderFragment.replaceOrders(fragment, response.getArray() ?: emptyList())
            }
        }
    }
}
