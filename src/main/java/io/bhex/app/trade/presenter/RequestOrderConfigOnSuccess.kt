/*
 * Applies an order config to the signals fragment and then refreshes its panel.
 */
package io.bhex.app.trade.presenter

import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.sdk.trade.bean.FuturesCreateOrderConfig
import kotlin.jvm.internal.Lambda

internal class RequestOrderConfigOnSuccess(
    private val config: FuturesCreateOrderConfig
) : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        val fragment = it as FollowTradeSignalsFragment
        // A config for another symbol is ignored. So is a config that names a symbol when the
        // fragment has no pair set.
        if (config.symbolId != fragment.coinPair?.symbolId) return
        fragment.applyOrderConfig()
        fragment.refreshPanel()
    }
}
