/*
 * Stateless view action that shows the load-failed message on the coin list screen, which must be
 * RechargeCoinListActivity.
 */
package io.bhex.app.account.presenter

import com.ie.exchange.R
import io.bhex.app.account.ui.RechargeCoinListActivity

internal object ShowLoadFailedMessage : (RechargeCoinView) -> Unit {
    override fun invoke(it: RechargeCoinView) {
        (it as RechargeCoinListActivity).showMessage(R.string.recharge_load_failed)
    }
}
