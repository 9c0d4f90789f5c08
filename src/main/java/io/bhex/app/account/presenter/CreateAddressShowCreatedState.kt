/*
 * Stateless view action that casts the MarginView to RechargeCoinV2Activity and switches it to the
 * address-created state.
 */
package io.bhex.app.account.presenter

import io.bhex.app.account.ui.RechargeCoinV2Activity

internal object CreateAddressShowCreatedState : (MarginView) -> Unit {
    override fun invoke(it: MarginView) {
        (it as RechargeCoinV2Activity).showAddressCreatedState()
    }
}
