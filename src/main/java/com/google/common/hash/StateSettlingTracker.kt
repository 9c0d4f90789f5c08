@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.google.common.hash

import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.bhex.app.trade.ui.DelayedTask

/**
 * A bottom sheet's settle tracker (DelayedTask kind 21 is its step): keeps the state the sheet
 * settles to and posts at most one settle step at a time.
 */
class StateSettlingTracker(@JvmField val behavior: BottomSheetBehavior<*>) {

    /** The state the sheet settles to. */
    @JvmField
    var targetState = 0

    /** Set while a settle step is posted. */
    @JvmField
    var isContinueSettlingRunnablePosted = false

    private val continueSettling = DelayedTask(21, this)

    fun continueSettlingToState(targetState: Int) {
        val view = behavior.viewRef?.get() ?: return
        this.targetState = targetState
        if (!isContinueSettlingRunnablePosted) {
            ViewCompat.postOnAnimation(view, continueSettling)
            isContinueSettlingRunnablePosted = true
        }
    }
}
