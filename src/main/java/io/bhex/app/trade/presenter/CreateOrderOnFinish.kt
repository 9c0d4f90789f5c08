/*
 * Runs when order creation finishes, casting the view to a base fragment to dismiss its loading
 * indicator.
 */
package io.bhex.app.trade.presenter

import kotlin.jvm.internal.Lambda
import base.mvp.BaseMvpFragment

internal object CreateOrderOnFinish : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        (it as BaseMvpFragment<*, *>).dismissLoading()
    }
}
