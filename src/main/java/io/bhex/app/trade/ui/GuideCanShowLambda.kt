/*
 * Holds the arguments for PerpetualContractTradeV2Fragment.canShow and, on each no-argument call,
 * returns that check's answer, passing force, guideShownKey, requestId, fragment and userId in
 * that order.
 */
package io.bhex.app.trade.ui

import kotlin.jvm.internal.Lambda

internal class GuideCanShowLambda(
        private val force: Boolean,
        private val guideShownKey: String?,
        private val requestId: Int,
        private val fragment: PerpetualContractTradeV2Fragment,
        private val userId: String?
) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        return PerpetualContractTradeV2Fragment.canShow(force, guideShownKey, requestId, fragment, userId)
    }
}
