/*
 * Ends the first-screen loading state: it hides the loading view, finishes the pull-to-refresh, or
 * does both, depending on its two flags.
 */
package io.bhex.app.trade.presenter

import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import kotlin.jvm.internal.Lambda

internal class FinishPendingFirstScreen(
    private val shouldHideLoading: Boolean,
    private val shouldFinishRefresh: Boolean
) : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(ui: FollowTradeSignalsView) {
        if (shouldHideLoading) {
            val f = ui as FollowTradeSignalsFragment
            f.contentBinding().loadingView.post(f.hideLoadingTask)
            f.contentBinding().loadingView.postDelayed(f.hideLoadingTask, 300)
        }
        // With both flags set, the hide task is posted four times in all. finishRefresh is called
        // with a 300 ms delay and success set to true.
        if (shouldFinishRefresh) {
            val f = ui as FollowTradeSignalsFragment
            f.signalsBinding().refreshLayout.finishRefresh(300, true)
            f.contentBinding().loadingView.post(f.hideLoadingTask)
            f.contentBinding().loadingView.postDelayed(f.hideLoadingTask, 300)
        }
    }
}
