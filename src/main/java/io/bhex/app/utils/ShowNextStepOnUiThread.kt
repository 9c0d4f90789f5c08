/*
 * Moves the guide forward one step by posting a type-1 GuideStepRunnable on the activity's UI
 * thread.
 */
package io.bhex.app.utils

class ShowNextStepOnUiThread(
    private val guideManager: GuideStepManager
) : Function0<Unit> {
    override fun invoke() {
        guideManager.activity.runOnUiThread(GuideStepRunnable(guideManager, 1))
    }
}
