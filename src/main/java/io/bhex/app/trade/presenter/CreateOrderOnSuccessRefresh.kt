/*
 * After an order succeeds, resets the order form and requests the leader project for the current
 * pair. It then refreshes the account panel and reloads order counts. Finally it posts the
 * fragment's pending refresh task on the header container, 500 ms later.
 */
package io.bhex.app.trade.presenter

import android.widget.LinearLayout
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import kotlin.jvm.internal.Lambda

internal object CreateOrderOnSuccessRefresh : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        val fragment = it as FollowTradeSignalsFragment
        fragment.resetOrderState()
        (fragment.presenter as FollowTradeSignalsPresenter?)?.requestLeaderProject(
            fragment.coinPair?.exchangeId,
            fragment.coinPair?.symbolId
        )
        fragment.refreshAccountPanel()
        fragment.orderFragment?.loadOrderCounts(true)
        (fragment.headerBinding().headerContainer as LinearLayout).postDelayed(fragment.pendingRefreshTask, 500)
    }
}
