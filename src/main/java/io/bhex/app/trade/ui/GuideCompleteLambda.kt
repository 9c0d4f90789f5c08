/*
 * Runs when a guide finishes: it clears the fragment's guideShowing flag, then may record the
 * guide as shown under guideShownKey.
 */
package io.bhex.app.trade.ui

import com.bumptech.glide.AppGlobals

import kotlin.jvm.internal.Lambda

internal class GuideCompleteLambda(
        private val fragment: PerpetualContractTradeV2Fragment,
        private val guideShownKey: String?,
        private val userId: String?
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.guideShowing = false
        // 此时切换账号无效，不保存
        if (guideShownKey != null && PerpetualContractTradeV2Fragment.currentUserId() == userId) {
            // A null guideShownKey also skips this write, so nothing is stored.
            AppGlobals.putBooleanPref(guideShownKey, true)
        }
    }
}
