/*
 * Captures a request id, fragment, force flag and user id, and on each call returns the result of
 * the fragment class's static canContinue check for those values.
 */
package io.bhex.app.trade.ui

import kotlin.jvm.internal.Lambda

internal class GuideCanContinueLambda(
        private val requestId: Int,
        private val fragment: PerpetualContractTradeV2Fragment,
        private val force: Boolean,
        private val userId: String?
) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        return PerpetualContractTradeV2Fragment.canContinue(requestId, fragment, force, userId)
    }
}
