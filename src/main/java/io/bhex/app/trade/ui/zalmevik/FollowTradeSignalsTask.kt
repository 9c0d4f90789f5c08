/*
 * A Runnable whose taskType picks one deferred UI action on FollowTradeSignalsFragment. Type 0
 * builds and starts the onboarding guide, and type 5 opens the project-create screen. Every other
 * type first checks viewCreated and does nothing when it is null, so it can run safely after the
 * view is gone.
 */
package io.bhex.app.trade.ui.zalmevik

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.ie.exchange.R
import io.bhex.app.trade.presenter.FollowTradeSignalsPresenter
import io.bhex.app.utils.GuideStep
import io.bhex.app.utils.GuideStepManager

class FollowTradeSignalsTask(
        val fragment: FollowTradeSignalsFragment,
        val taskType: Int
) :
        Runnable
{
    override fun run() {
        val fragment = fragment
        when (taskType) {
            0 -> {
                // Cleared first, so a later guide task can be scheduled even when this run builds
                // nothing.
                fragment.guideScheduled = false
                // The guide is built at most once while a manager exists. PriceTextWatcher, passed
                // here, clears guideManager in onComplete, which allows a rebuild.
                if (fragment.isViewReady() && fragment.guideManager == null) {
                    val guideManager = GuideStepManager(
                            fragment.requireActivity(),
                            PriceTextWatcher(fragment),
                            GuideCanShowCheck(fragment)
                    )
                    // Stored before any steps are added, so a repeated task 0 sees it and skips.
                    fragment.guideManager = guideManager
                    // Steps run in the order added; the fifth and sixth take their target from
                    // listBinding rather than binding.
                    guideManager.addStep(GuideStep(fragment.binding().guideTarget1,
                            fragment.getString(R.string.string_guide_title1),
                            fragment.getString(R.string.string_guide_content1)
                    ))
                    guideManager.addStep(GuideStep(fragment.binding().guideTarget2,
                            fragment.getString(R.string.string_guide_title2),
                            fragment.getString(R.string.string_guide_content2)
                    ))
                    guideManager.addStep(GuideStep(fragment.binding().guideTarget3,
                            fragment.getString(R.string.string_guide_title3),
                            fragment.getString(R.string.string_guide_content3)
                    ))
                    guideManager.addStep(GuideStep(fragment.binding().guideTarget4,
                            fragment.getString(R.string.string_guide_title4),
                            fragment.getString(R.string.string_guide_content4)
                    ))
                    guideManager.addStep(GuideStep(fragment.listBinding().guideTarget5,
                            fragment.getString(R.string.string_guide_title5),
                            fragment.getString(R.string.string_guide_content5)
                    ))
                    guideManager.addStep(GuideStep(fragment.listBinding().guideTarget5,
                            fragment.getString(R.string.string_guide_title6),
                            fragment.getString(R.string.string_guide_content6)
                    ))
                    // Started only after all six steps are added.
                    guideManager.start()
                }
            }
            1 -> if (fragment.viewCreated != null) {
                // BID_ONLY scrolls position 20 to the top edge; every other filter scrolls
                // position 0 there.
                val offset = if (fragment.filterMode == FollowTradeSignalsFragment.FilterMode.BID_ONLY) 20 else 0
                val layoutManager = fragment.binding().recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.let { it.scrollToPositionWithOffset(offset, 0) }
            }
            2 -> if (fragment.viewCreated != null) {
                fragment.scrollTo(0, false)
            }
            3 -> if (fragment.viewCreated != null) {
                // Both list containers are asked to re-measure.
                fragment.listBinding().contentLayout.requestLayout()
                fragment.listBinding().listLayout.requestLayout()
            }
            4 -> if (fragment.viewCreated != null) {
                // Nothing happens when no order fragment is attached.
                fragment.orderFragment?.loadOrderCounts(true)
            }
            5 -> {
                // The context is null once the fragment is detached, and then nothing is started.
                val context = fragment.context
                if (context != null) {
                    val intent = Intent(context, ZalmeVikProjectCreateActivity::class.java)
                    context.startActivity(intent)
                }
            }
            6 -> if (fragment.viewCreated != null) {
                (fragment.presenter as FollowTradeSignalsPresenter?)?.let {
                    val exchangeId = fragment.coinPair?.exchangeId
                    val symbolId = fragment.coinPair?.symbolId
                    // Reloads the first screen for the current coin pair ids.
                    it.loadFirstScreen(exchangeId, symbolId)
                }
            }
            else -> if (fragment.viewCreated != null) {
                fragment.refreshOrderPanel()
            }
        }
    }
}
