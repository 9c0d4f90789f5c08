/*
 * Stores tradable info on the signals fragment and refreshes its panel.
 */
package io.bhex.app.trade.presenter

import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.sdk.trade.futures.bean.TradableBean
import kotlin.jvm.internal.Lambda

internal class RequestTradableInfoOnSuccess(
    private val tradable: TradableBean
) : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        val fragment = it as FollowTradeSignalsFragment
        // The tradable's tokenId is compared with the pair's symbolId. On a mismatch the stored
        // info is left untouched.
        if (tradable.tokenId != fragment.coinPair?.symbolId) return
        fragment.tradableInfo = tradable
        fragment.refreshPanel()
        fragment.refreshPanel()
    }
}
