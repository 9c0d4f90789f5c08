/*
 * Moves the guide's step index on the UI thread. Type 0 steps back when the guide is started and
 * not on its first step: it restores the background, detaches the mask view and shows the new
 * current step. Any other type restores the background, moves forward one step and shows it, as
 * long as the guide is started.
 */
package io.bhex.app.utils

import android.view.ViewGroup

class GuideStepRunnable(
    private val guideManager: GuideStepManager,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                with(guideManager) {
                    // The stepIndex > 0 check stops the index from going below zero.
                    if (isStarted && stepIndex > 0) {
                        stepIndex--
                        restoreBackground()
                        // Removing the mask from its parent and clearing the field keeps the
                        // earlier step's mask from staying attached.
                        maskView?.let { view ->
                            (view.parent as? ViewGroup)?.let { it.removeView(view) }
                            maskView = null
                        }
                        steps.size
                        showCurrentStep()
                    }
                }
            }
            else -> {
                with(guideManager) {
                    if (isStarted) {
                        restoreBackground()
                        // There is no upper-bound check on the index here.
                        stepIndex++
                        showCurrentStep()
                    }
                }
            }
        }
    }
}
