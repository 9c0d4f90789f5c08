/*
 * Handles touch events for one of two screens, chosen by kind at construction, and always returns
 * false so the view still processes the touch itself.
 */
package io.bhex.app.trade.ui

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment

class ViewTouchListener : View.OnTouchListener {

    private val kind: Int
    private val target: Fragment

    constructor(kind: Int, target: Fragment) {
        this.kind = kind
        this.target = target
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // kind 0 expects a LeverageAdjustDialog and posts a UiUpdateRunnable on every
                // touch event, not only on taps.
                val caller = target as LeverageAdjustDialog
                view.post(UiUpdateRunnable(1, caller))
                return false
            }
            else -> {
                val caller = target as PerpetualContractTradeV2Fragment
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        caller.mMorrowNoNeedBet = false
                    }
                    // On release or cancel, any pending betTipRunnable is removed and a
                    // PerpetualContractTradeTask runs 120 ms later instead.
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        caller.tradeNestedScrollView.removeCallbacks(caller.betTipRunnable)
                        caller.tradeNestedScrollView.postDelayed(PerpetualContractTradeTask(caller, 5), 120)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        caller.mTouchUpWithHideTip = true
                    }
                }
                return false
            }
        }
    }
}
