/*
 * Stateless view action that shows the recharge network-timeout message; the view must be
 * RechargeCoinListActivity.
 */
package io.bhex.app.account.presenter

import com.ie.exchange.R
import io.bhex.app.account.ui.RechargeCoinListActivity

internal object ShowTimeoutMessage : (RechargeCoinView) -> Unit {
    override fun invoke(it: RechargeCoinView) {
        (it as RechargeCoinListActivity).showMessage(R.string.recharge_network_timeout)
    }
}
