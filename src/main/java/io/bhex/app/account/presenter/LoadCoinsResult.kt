package io.bhex.app.account.presenter

import com.ie.exchange.R
import io.bhex.app.account.ui.RechargeCoinListActivity

/**
 * The coin request took too long: the list shows the timeout state. The view must be
 * RechargeCoinListActivity, or the cast throws.
 */
internal class LoadCoinsResult : (RechargeCoinView) -> Unit {
    override fun invoke(it: RechargeCoinView) {
        (it as RechargeCoinListActivity).showError(R.string.recharge_network_timeout)
    }
}
