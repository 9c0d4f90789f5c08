/*
 * Stores the leader overview's available USDT balance on the fragment, then updates the balance
 * text from it.
 */
package io.bhex.app.trade.presenter

import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse
import kotlin.jvm.internal.Lambda

internal class RequestLeaderProjectOnSuccess(
    private val data: LeaderOverviewResponse.OverviewData?
) : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        val fragment = it as FollowTradeSignalsFragment
        // A null overview, account or balance falls back to "0".
        fragment.availableBalance = data?.account?.availableBalanceUsdt ?: "0"
        fragment.updateBalanceText()
    }
}
