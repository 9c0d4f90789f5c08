/*
 * Applies one order-count response to FollowTradeOrderFragment if it is still current, then pushes
 * the counts to the parent. A response is dropped if the fragment is not added, positionRequestSeq
 * has moved on, the project or symbol has changed, or the fragment is inactive and the request was
 * not forced.
 */
package io.bhex.app.trade.ui.zalmevik

import app.chars.AppHelper
import io.bhex.sdk.enums.ORDER_TYPE
import io.bhex.sdk.trade.futures.bean.OrderNumResponse
import request.JsonParseCallback

class OrderCountCallback(
    private val fragment: FollowTradeOrderFragment,
    private val requestSeq: Int,
    private val projectId: Long,
    private val symbolId: String,
    private val forceLoad: Boolean
) : JsonParseCallback() {

    override fun onSuccess(any: Any?) {
        val response = any as OrderNumResponse
        if (!fragment.isAdded() || requestSeq != fragment.positionRequestSeq || fragment.projectId != projectId || fragment.symbolId != symbolId || (!forceLoad && !fragment.isActive)) {
            return
        }
        if (AppHelper.isSuccessResponse(response)) {
            // Example: normal 3, trial 2 and plan 4, with the fragment active on plan and showing
            // 6 rows, gives normal 5 and plan 6. The shown type's count follows the displayed
            // rows.
            fragment.normalOrderCount = response.getNormalOrderCount() + response.getTrialOrderCount()
            fragment.planOrderCount = response.getPlanOrderCount()
            fragment.stopProfitLossCount = response.getStopProfitLossCount()
            if (fragment.isActive) {
                val orderType = fragment.orderType
                val orderTypeNoTrial = ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType()
                val orders = fragment.orderList
                if (orderType == orderTypeNoTrial) {
                    fragment.planOrderCount = orders.size
                } else if (orderType == ORDER_TYPE.ORDER_TYPE_STOP_PROFIT_LOSS.getOrderType()) {
                    fragment.stopProfitLossCount = orders.size
                } else {
                    fragment.normalOrderCount = orders.size
                }
            }
            fragment.updateParentCounts()
        }
    }
}
