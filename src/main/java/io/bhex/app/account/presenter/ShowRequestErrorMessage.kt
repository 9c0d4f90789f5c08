/*
 * View action that reports a failed request on RechargeCoinV2Activity, always without a server
 * message.
 */
package io.bhex.app.account.presenter

import com.ie.exchange.R
import io.bhex.app.account.ui.RechargeCoinV2Activity
import java.io.IOException

internal class ShowRequestErrorMessage(private val error: Throwable) : (MarginView) -> Unit {
    override fun invoke(it: MarginView) {
        // An IOException picks the network-timeout string; any other error picks the load-failed
        // one.
        val messageRes = if (error is IOException) R.string.string_network_timeout else R.string.recharge_load_failed
        (it as RechargeCoinV2Activity).showLoadError(messageRes, null)
    }
}
