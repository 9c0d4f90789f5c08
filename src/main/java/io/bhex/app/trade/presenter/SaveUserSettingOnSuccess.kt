package io.bhex.app.trade.presenter

import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import kotlin.jvm.internal.Lambda

/**
 * Runs after user settings are saved and hands off to the fragment.
 */
internal object SaveUserSettingOnSuccess : Lambda<Unit>(1), (ZalmeVikView2) -> Unit {
    override fun invoke(it: ZalmeVikView2) {
        (it as FollowTradeSignalsFragment).onSettingsSaved()
    }
}
