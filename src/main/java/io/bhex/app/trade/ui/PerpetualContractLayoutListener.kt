/*
 * Forwards layout changes of a view to the fragment. Mode 0 reports every layout pass; any other
 * mode reports only when the width differs from the previous pass.
 */
package io.bhex.app.trade.ui

import android.view.View

class PerpetualContractLayoutListener(
    val fragment: PerpetualContractTradeV2Fragment,
    val mode: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (mode) {
            0 -> {
                fragment.onBookLayoutChanged()
            }
            else -> {
                if (right - left != oldRight - oldLeft) {
                    fragment.onBookWidthChanged()
                }
            }
        }
    }
}
