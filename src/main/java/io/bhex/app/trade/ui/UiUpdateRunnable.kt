/*
 * Runs a deferred UI step chosen by type, casting target to match. Type 0 re-selects the pager's
 * current page, type 1 clamps a leverage dialog's selection, type 2 sets the transfer button
 * label, and any other value clears focus from a view.
 */
package io.bhex.app.trade.ui

import android.view.View
import com.ie.exchange.R

class UiUpdateRunnable(private val type: Int, private val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as HomeTradeFragment
                // Skips the refresh when the fragment is no longer alive, its view is not ready,
                // or a switch is in progress.
                if (!fragment.isAlive || !fragment.isViewReady || fragment.isSwitching) return
                if (fragment.pagerAdapter == null) return
                fragment.onPageSelected(fragment.viewPager.currentItem)
            }
            1 -> {
                val dialog = target as LeverageAdjustDialog
                dialog.clampSelection()
            }
            2 -> {
                val fragment = target as MarginTradeFragment
                // The label follows the quick-margin flag; if transferButtonView is null, nothing
                // is set.
                if (fragment.quickMarginEnabled) {
                    fragment.transferButtonView?.text = fragment.getString(R.string.string_quick_margin)
                } else {
                    fragment.transferButtonView?.text = fragment.getString(R.string.string_asset_transfer)
                }
            }
            else -> {
                val tv = target as View
                tv.clearFocus()
            }
        }
    }
}
