/*
 * Stateless view action that puts RechargeCoinV2Activity into its loading state; the view must be
 * that activity.
 */
package io.bhex.app.account.presenter

import io.bhex.app.account.ui.RechargeCoinV2Activity

internal object DepositPageShowLoading : (MarginView) -> Unit {
    override fun invoke(it: MarginView) {
        (it as RechargeCoinV2Activity).showLoadingState()
    }
}
