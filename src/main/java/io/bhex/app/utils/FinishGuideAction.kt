/*
 * Ends the guide: it restores the background first, then calls finish on the manager.
 */
package io.bhex.app.utils

class FinishGuideAction(
    private val guideManager: GuideStepManager
) : Function0<Unit> {
    override fun invoke() {
        with(guideManager) {
            restoreBackground()
            finish()
        }
    }
}
