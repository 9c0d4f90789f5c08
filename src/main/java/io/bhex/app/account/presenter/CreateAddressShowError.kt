/*
 * View action for a failed address creation: it returns RechargeCoinV2Activity to the
 * address-created state, then shows the load-failed error.
 */
package io.bhex.app.account.presenter

import com.ie.exchange.R
import io.bhex.app.account.ui.RechargeCoinV2Activity
import io.bhex.sdk.trade.bean.DepositPageInfoResponse

internal class CreateAddressShowError(private val response: DepositPageInfoResponse?) : (MarginView) -> Unit {
    override fun invoke(it: MarginView) {
        val act = it as RechargeCoinV2Activity
        act.showAddressCreatedState()
        // A null response passes a null message.
        act.showLoadError(R.string.recharge_load_failed, response?.msg)
    }
}
