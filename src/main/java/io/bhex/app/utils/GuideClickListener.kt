/*
 * Click handler for guide controls. Type 0 closes the dialogs, restores the background and posts a
 * runnable that steps back one step. Any other type restores the background and ends the guide.
 */
package io.bhex.app.utils

import android.view.View

class GuideClickListener(
    private val guideManager: GuideStepManager,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(guideManager) {
            when (type) {
                0 -> {
                    dismissDialogs()
                    restoreBackground()
                    activity.runOnUiThread(GuideStepRunnable(this, 0))
                }
                else -> {
                    restoreBackground()
                    finish()
                }
            }
        }
    }
}
