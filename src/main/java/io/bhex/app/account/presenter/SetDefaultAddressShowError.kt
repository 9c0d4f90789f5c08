/*
 * View action for a failed default-address update: it shows the load-failed string with the
 * response's msg, or null without a response.
 */
package io.bhex.app.account.presenter

import com.ie.exchange.R
import io.bhex.app.account.ui.RechargeCoinV2Activity
import io.bhex.sdk.trade.bean.DepositPageInfoResponse

internal class SetDefaultAddressShowError(private val response: DepositPageInfoResponse?) : (MarginView) -> Unit {
    override fun invoke(it: MarginView) {
        (it as RechargeCoinV2Activity).showLoadError(R.string.recharge_load_failed, response?.msg)
    }
}
