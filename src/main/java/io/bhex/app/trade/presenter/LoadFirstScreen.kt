package io.bhex.app.trade.presenter

import kotlin.jvm.internal.Lambda

/**
 * Used where a view callback is required but the view needs no change.
 */
internal object LoadFirstScreen : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        // Nothing to update on the view.
    }
}
