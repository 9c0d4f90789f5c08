package io.bhex.app.account.presenter

import io.bhex.app.account.ui.RechargeCoinV2Activity

/**
 * First load once the view is attached: picks the network (asking when there are several) and
 * requests the page; needs a RechargeCoinV2Activity view.
 */
internal object DepositPageInit : (MarginView) -> Unit {
    override fun invoke(it: MarginView) {
        (it as RechargeCoinV2Activity).initChainsAndLoad()
    }
}
