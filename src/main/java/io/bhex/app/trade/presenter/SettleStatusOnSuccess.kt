/*
 * Rebuilds the fragment's settle status map from funding rates, keyed by tokenId. It then
 * refreshes the signals and restarts the settle task.
 */
package io.bhex.app.trade.presenter

import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.sdk.trade.bean.FuturesFundingRatesResponse
import kotlin.jvm.internal.Lambda

internal class SettleStatusOnSuccess(
    private val response: FuturesFundingRatesResponse
) : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        val fragment = it as FollowTradeSignalsFragment
        val map = fragment.settleStatusMap
        map.clear()
        // Entries with a null or empty tokenId are skipped, and for a duplicate tokenId the last
        // entry wins.
        response.array?.filterNotNull()?.forEach {
            if (!it.tokenId.isNullOrEmpty()) map[it.tokenId!!] = it
        }
        fragment.refreshSignals()
        // Removing the task first leaves a single pending run, which starts 1 s later with the
        // timestamp reset to -1.
        fragment.mainHandler.removeCallbacks(fragment.settleTask)
        fragment.settleTimestamp = -1L
        fragment.mainHandler.postDelayed(fragment.settleTask, 1000)
    }
}
