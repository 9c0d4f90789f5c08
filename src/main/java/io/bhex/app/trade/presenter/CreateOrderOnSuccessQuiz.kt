/*
 * After an order succeeds, shows the quiz bottom sheet through the signals fragment's child
 * fragment manager.
 */
package io.bhex.app.trade.presenter

import io.bhex.app.trade.ui.QuizBottomSheetFragment
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import kotlin.jvm.internal.Lambda

internal object CreateOrderOnSuccessQuiz : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        val frag = it as FollowTradeSignalsFragment
        // The tag lookup means no second sheet is shown while one is already present.
        if (frag.childFragmentManager.findFragmentByTag("QuizBottomSheet") == null) {
            QuizBottomSheetFragment().show(frag.childFragmentManager, "QuizBottomSheet")
        }
    }
}
