/*
 * Runs before an order is created: casts the signals view to a base fragment and calls its
 * showMessage.
 */
package io.bhex.app.trade.presenter

import kotlin.jvm.internal.Lambda
import base.mvp.BaseMvpFragment

internal object CreateOrderOnBefore : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        (it as BaseMvpFragment<*, *>).showMessage("")
    }
}
