/*
 * Posts a type-0 GuideStepRunnable on the activity's UI thread, which moves the guide back one
 * step.
 */
package io.bhex.app.utils

class ShowStepOnUiThread(
    private val guideManager: GuideStepManager
) : Function0<Unit> {
    override fun invoke() {
        guideManager.activity.runOnUiThread(GuideStepRunnable(guideManager, 0))
    }
}
