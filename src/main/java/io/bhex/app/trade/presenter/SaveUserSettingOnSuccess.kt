/*
 * After user settings are saved, notifies the signals fragment through its onSettingsSaved
 * callback.
 */
package io.bhex.app.trade.presenter

import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import kotlin.jvm.internal.Lambda

internal object SaveUserSettingOnSuccess : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        (it as FollowTradeSignalsFragment).onSettingsSaved()
    }
}
