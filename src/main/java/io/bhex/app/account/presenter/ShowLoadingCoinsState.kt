/*
 * Puts the coin list screen into its loading state: it disables one binding control, shows the
 * dispatcher's target view and hides both the empty and the list areas, all of which
 * RenderCoinList later reverses.
 */
package io.bhex.app.account.presenter

import android.view.View
import io.bhex.app.account.ui.RechargeCoinListActivity

internal object ShowLoadingCoinsState : (RechargeCoinView) -> Unit {
    override fun invoke(it: RechargeCoinView) {
        val act = it as RechargeCoinListActivity
        (act.binding.rangeFillPaint as View).isEnabled = false
        ((act.binding.yearTodayStyle as app.support.Dispatcher).target as View).visibility = View.VISIBLE
        (act.binding.dayStyle as View).visibility = View.GONE
        (act.binding.dayInvalidStyle as View).visibility = View.GONE
    }
}
