package io.bhex.app.account.presenter

import io.bhex.app.account.ui.RechargeCoinV2Activity
import io.bhex.sdk.trade.bean.DepositPageInfoResponse

/**
 * A created (or newly default) address comes back as the whole page: it is rendered, and the
 * add-address dialog, if open, shows its finished state.
 */
internal class DepositAddressCreated(private val response: DepositPageInfoResponse) : (MarginView) -> Unit {
    override fun invoke(it: MarginView) {
        val activity = it as RechargeCoinV2Activity
        activity.renderDepositPage(response)
        activity.showAddressCreatedState()
    }
}
