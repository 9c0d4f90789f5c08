/*
 * Applies each frame of a ValueAnimator to a target chosen by `kind`: it fades VerifyCodeInputView
 * cursors, redraws the action bar container's parent, sets MainActivity's status-bar color, or
 * moves a view vertically. The animator's value type must fit the branch: Float for kind 0, and
 * Int for kind 2 and the last branch. The suppression lets this file reach `mContainerView`, a
 * member that is not normally visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.clicks

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.WindowDecorActionBar
import app.support.Dispatcher
import io.bhex.app.main.ui.MainActivity
import io.bhex.app.view.VerifyCodeInputView

class SwitchAnimatorListener : ValueAnimator.AnimatorUpdateListener {

    private val target: Any
    private val kind: Int

    /**
     * Whatever `kind` is passed here selects the branch. The other constructor always uses kind 1.
     */
    constructor(target: KeyEvent.Callback, kind: Int) {
        this.target = target
        this.kind = kind
    }

    constructor(target: Dispatcher, view: View) {
        this.target = target
        this.kind = 1
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> { // VerifyCodeInputView->cursorViews
            val view1 = target as VerifyCodeInputView
            val alpha = animation.animatedValue as Float
            view1.cursorViews.forEach { cursor ->
                cursor.alpha = alpha
            }
        }

            1 -> { // Dispatcher->target
            val view2 = target as Dispatcher
            val value = view2.target as WindowDecorActionBar
            (value.mContainerView.parent as View).invalidate()
        }

            2 -> {
            val view3 = target as MainActivity
            view3.window.statusBarColor = animation.animatedValue as Int
        }

            else -> {
            val view = target as View
            val topValue = animation.animatedValue as Int
            // `offsetTopAndBottom` takes a change in position, so the current top is subtracted to
            // land on the animated value: a top of 40 with a value of 100 moves the view by 60.
            view.offsetTopAndBottom(topValue - view.top)
        }
        }
    }
}
