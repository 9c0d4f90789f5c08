/*
 * Applies a position-order response to FollowTradeSignalPositionFragment, filtered to the captured
 * project, when the request is still current. The type argument only chooses which fragment field
 * the captured token is compared with: 0 uses loadVersion, and any other value uses requestToken.
 * A null array is passed on as an empty list.
 */
package io.bhex.app.trade.ui.zalmevik

import app.chars.AppHelper
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrderResponse
import request.JsonParseCallback

class PositionOrderCallback(
    private val fragment: FollowTradeSignalPositionFragment,
    private val requestToken: Int,
    private val projectId: Long,
    private val type: Int
) : JsonParseCallback() {
    override fun onSuccess(any: Any?) {
        when (type) {
            0 -> {
                val response = any as FuturesPositionOrderResponse
                // Dropped unless the fragment is selected, isAdded() is true, the token is current, the
                // project matches and checkResponse passes.
                if (!fragment.isSelected || !fragment.isAdded() || requestToken != fragment.loadVersion || fragment.projectId != projectId || !AppHelper.checkResponse(
                        response,
                        true
                    )
                ) {
                    return
                }
                // Filters with the projectId captured at request time, which the check above has
                // already matched against the fragment's.
                fragment.applyHoldOrders(
                    fragment.filterProjectOrders(
                        response.getArray() ?: emptyList<FuturesPositionOrder>(),
                        projectId
                    )
                )
            }
            else -> {
                val response = any as FuturesPositionOrderResponse
                // The same checks as type 0, except that the token is compared with requestToken.
                if (!fragment.isSelected || !fragment.isAdded() || requestToken != fragment.requestToken || fragment.projectId != projectId || !AppHelper.checkResponse(
                        response,
                        true
                    )
                ) {
                    return
                }
                fragment.applyHoldOrders(
                    fragment.filterProjectOrders(
                        response.getArray() ?: emptyList<FuturesPositionOrder>(),
                        projectId
                    )
                )
            }
        }
    }
}
