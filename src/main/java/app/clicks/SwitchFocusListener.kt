/*
 * Responds to focus changes by acting on a target chosen by `kind`, and does the same thing
 * whether focus was gained or lost. It restarts PriceEditViewV2's repeat runnable, refreshes
 * verification-code views, or runs a TaskRunnable.
 */
package app.clicks

import android.view.View
import app.dispatch.TaskRunnable
import io.bhex.app.view.PriceEditViewV2
import io.bhex.app.view.VerifyCodeInputView

class SwitchFocusListener(
    private val kind: Int,
    private val target: Any,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view1: View, hasFocus: Boolean) {
        when (kind) {
            0 -> { // PriceEditViewV2->repeatRunnable
            val view = target as PriceEditViewV2
            // Removing the runnable first means at most one copy from this listener is pending. It
            // is posted again only while the view is attached to a window; otherwise it stays
            // cancelled.
            view.removeCallbacks(view.repeatRunnable)
            if (view.isAttachedToWindow) {
                view.post(view.repeatRunnable)
            }
        }

            1 -> {
            val view = target as VerifyCodeInputView
            view.refreshCodeViews()
        }

            else -> {
            val view = target as TaskRunnable
            view.run()
        }
        }
    }
}
