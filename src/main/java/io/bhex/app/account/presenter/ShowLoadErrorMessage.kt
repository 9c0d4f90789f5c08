/*
 * View action that shows a coin list load error on RechargeCoinListActivity.
 */
package io.bhex.app.account.presenter

import com.ie.exchange.R
import io.bhex.app.account.ui.RechargeCoinListActivity
import java.io.IOException

internal class ShowLoadErrorMessage(private val error: Throwable) : (RechargeCoinView) -> Unit {
    override fun invoke(it: RechargeCoinView) {
        // IOException and its subclasses map to the timeout string; any other Throwable maps to
        // load failed.
        val msgId = if (error is IOException) R.string.recharge_network_timeout else R.string.recharge_load_failed
        (it as RechargeCoinListActivity).showMessage(msgId)
    }
}
