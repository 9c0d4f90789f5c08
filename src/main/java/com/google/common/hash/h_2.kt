@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.google.common.hash

import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.bhex.app.trade.ui.DelayedTask

/**
 * A bottom sheet's settle tracker (DelayedTask kind 21 is its step): keeps the state the sheet
 * settles to and posts at most one settle step at a time.
 */
class h_2(@JvmField val d: BottomSheetBehavior<*>) {

    /** The state the sheet settles to. */
    @JvmField
    var a = 0

    /** Set while a settle step is posted. */
    @JvmField
    var b_3 = false

    private val continueSettling = DelayedTask(21, this)

    fun a(targetState: Int) {
        val view = d.viewRef?.get() ?: return
        a = targetState
        if (!b_3) {
            ViewCompat.postOnAnimation(view, continueSettling)
            b_3 = true
        }
    }
}
