/*
 * Deferred view action that renders the captured deposit page response on the view, which must be
 * a RechargeCoinV2Activity.
 */
package io.bhex.app.account.presenter

import io.bhex.app.account.ui.RechargeCoinV2Activity
import io.bhex.sdk.trade.bean.DepositPageInfoResponse

internal class SetDefaultAddressRender(private val response: DepositPageInfoResponse) : (MarginView) -> Unit {
    override fun invoke(it: MarginView) {
        (it as RechargeCoinV2Activity).renderDepositPage(response)
    }
}
