/*
 * Runs an onboarding guide for the contract trade screen in two posted phases, chosen by kind. Any
 * kind other than 0 clears the fragment's pending scroll runnable, checks canShow again, scrolls
 * the trade scroll view to the top and posts a kind-0 instance. Kind 0 clears the pending step
 * runnable, checks canShow and then the show condition, and builds the guide. The fragment's
 * guideScrollRunnable and guideStepRunnable fields hold the posted instances, and each run nulls
 * its own field first. The guide manager is created only while the fragment has none, so a second
 * run never builds a second guide.
 */
package io.bhex.app.trade.ui

import com.ie.exchange.R
import io.bhex.app.utils.GuideStep
import io.bhex.app.utils.GuideStepManager
import app.util.ViewLookup

class GuideStepRunnable(
        val fragment: PerpetualContractTradeV2Fragment,
        val force: Boolean,
        val tag: String,
        val position: Int,
        val label: String,
        val kind:Int):Runnable{

    override fun run() {
        when (kind) {
            0 -> {
                // Cleared first, so the fragment no longer sees a pending step once this one has
                // started running.
                fragment.guideStepRunnable = null
                // canShow is checked again at run time, because conditions may have changed since
                // this instance was posted.
                val canShow = PerpetualContractTradeV2Fragment.canShow(force, tag, position,fragment,label)
                if (canShow) {
                    val condition = GuideCanShowLambda(force, tag, position,fragment,label)
                    val stepCallback = GuideCanContinueLambda(position,fragment,force,label)
                    val finishAction = GuideCompleteLambda(fragment,tag,label)
                    // The same lambda is checked here and later passed to start, so the guide
                    // needs both the canShow result and this condition to be true.
                    if (condition.invoke()) {
                        // Only the first successful run creates and starts a manager; while
                        // guideManager is set, later runs do nothing.
                        if (fragment.guideManager == null) {
                            val guideManager = GuideStepManager(
                                fragment.requireActivity(),
                            PerpetualTradeFragmentListener(fragment),
                            stepCallback
                            )
                            fragment.guideManager = guideManager
                            // Steps are added in display order; the last two both point at
                            // orderTabContainer, each with its own title and content strings.
                            guideManager.apply {
                                addStep(
                                    GuideStep(ViewLookup.find(fragment, R.id.avaliable_rela, "findViewById(...)"), fragment.getString(R.string.string_guide_title1), fragment.getString(R.string.string_guide_content1))
                                )

                                addStep(
                                    GuideStep(ViewLookup.find(fragment, R.id.leverRela, "findViewById(...)"), fragment.getString(R.string.string_guide_title2), fragment.getString(R.string.string_guide_content2))
                                )

                                // InputContainer
                                addStep(
                                    GuideStep(ViewLookup.find(fragment, R.id.ll_input, "findViewById(...)"), fragment.getString(R.string.string_guide_title3), fragment.getString(R.string.string_guide_content3))
                                )

                                addStep(
                                    GuideStep(ViewLookup.find(fragment, R.id.ll_buy_sell, "findViewById(...)"), fragment.getString(R.string.string_guide_title4), fragment.getString(R.string.string_guide_content4))
                                )
                                addStep(
                                    GuideStep(fragment.orderTabContainer, fragment.getString(R.string.string_guide_title5), fragment.getString(R.string.string_guide_content5))
                                )

                                addStep(
                                    GuideStep(fragment.orderTabContainer, fragment.getString(R.string.string_guide_title6), fragment.getString(R.string.string_guide_content6))
                                )
                            }
                            guideManager.start(condition, finishAction)
                        }
                    }
                }
            }
            else -> {
                // Cleared first, for the same reason as in the step phase: the fragment's field
                // tracks only runnables that have not yet run.
                fragment.guideScrollRunnable = null
                val canShow = PerpetualContractTradeV2Fragment.canShow(force, tag, position,fragment,label)
                if (canShow) {
                    // Scrolls to the top first; the step phase is posted, so it runs in a later
                    // message after this scroll call.
                    fragment.tradeNestedScrollView.scrollTo(0, 0)
                    val stepRunnable = GuideStepRunnable(
                        fragment,force,tag,position,label,0)
                    // Stored on the fragment, which can then see that a step phase is pending;
                    // that phase sets the field back to null when it runs.
                    fragment.guideStepRunnable = stepRunnable
                    fragment.tradeNestedScrollView.post(stepRunnable)
                }
            }
        }
    }

}
