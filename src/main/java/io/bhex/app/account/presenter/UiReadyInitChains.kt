/*
 * Stateless view action that asks RechargeCoinV2Activity to initialise its chains and start
 * loading.
 */
package io.bhex.app.account.presenter

import io.bhex.app.account.ui.RechargeCoinV2Activity

internal object UiReadyInitChains : (MarginView) -> Unit {
    override fun invoke(it: MarginView) {
        (it as RechargeCoinV2Activity).initChainsAndLoad()
    }
}
