/*
 * Routes adapter item clicks, child clicks, pull-to-refresh and slider changes to the screen
 * passed as target, casting it to the type each callback expects. Only onItemClick looks at kind,
 * so each other callback needs target to be its one fixed type, or the cast throws.
 */
package io.bhex.app.trade.ui.zalmevik

import android.content.Intent
import android.view.View
import app.clicks.ValueChangeListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ie.exchange.R
import io.bhex.app.account.ui.AllFuturesOrdersActivity
import io.bhex.app.trade.presenter.LeaderOverviewPresenter
import io.bhex.app.utils.DialogHelper
import io.bhex.sdk.data_manager.GeneralHelper
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

class ClickRouter : BaseQuickAdapter.OnItemClickListener, OnRefreshListener, ValueChangeListener, BaseQuickAdapter.OnItemChildClickListener {

    val kind: Int
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val caller = target as FollowTradeOrderFragment
        // A position outside the data, or an item that is not a FuturesOrderResponse, is ignored.
        val item = adapter.data.getOrNull(position) as? FuturesOrderResponse ?: return
        when (view.id) {
            R.id.revoke_order -> {
                // Cancelling an order first asks for confirmation; the GeneralHelper callback
                // receives the order and the fragment.
                DialogHelper.showTwoButtonDialog(
                    caller.requireContext(),
                    caller.getString(R.string.string_confirm_cancel_order),
                    "",
                    caller.getString(R.string.string_sure),
                    caller.getString(R.string.string_cancel),
                    false,
                    GeneralHelper(18, item, caller)
                )
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // kind 0 routes to a FilterBottomSheet, and any other value routes to a
        // ZalmeVikLeaderEndedFragment.
        when (kind) {
            0 -> {
                val caller = target as FilterBottomSheet
                val option = caller.options[position] as FilterOption
                caller.listener?.onResult(option.value)
                caller.dismissSheet()
            }
            else -> {
                val caller = target as ZalmeVikLeaderEndedFragment
                val data = caller.adapter.getItem(position) ?: return
                // Only items with a positive projectId open the order history, restricted to its
                // history tabs.
                if (data.projectId > 0) {
                    val leaderDoneTabsContext = caller.requireContext()
                    val leaderDoneTabsProjectId = data.projectId
                    leaderDoneTabsContext.startActivity(
                        Intent().apply {
                                    putExtra("projectId", leaderDoneTabsProjectId)
                                    putExtra("historyTabsOnly", true)
                                    setClass(leaderDoneTabsContext, AllFuturesOrdersActivity::class.java)
                                }
                    )
                }
            }
        }
    }

    override fun onRefresh() {
        val caller = target as LeaderDashboardFragment
        (caller.presenter as LeaderOverviewPresenter).subscribeTabs()
        // The follow-up runnable is posted on the refresh view 1500 ms after the resubscribe.
        caller.swipeRefresh.postDelayed(ZalmeVikRunnable(2, caller), 1500)
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        val caller = target as RiskControlDialog
        if (caller.suppressSeekWatch || !fromUser) return
        val min = caller.stopLossMinBp
        // The slider value is a fraction of the min-to-max range: with min 10, max 110 and value
        // 0.5, round(0.5 × 100) + 10 gives 60. Changes made while suppressSeekWatch is set, or not
        // made by the user, are skipped, which keeps slider and text field from feeding each
        // other.
        val progress = Math.round(value * (caller.stopLossMaxBp - min)) + min
        caller.stopLossBp = progress
        // 回写输入框期间置位，避免输入监听再次联动
        caller.suppressTextWatch = true
        caller.stopLossInput.setText(RiskControlDialog.formatBp(progress))
        val input = caller.stopLossInput
        // Puts the cursor after the rewritten text.
        input.setSelection(input.text.length)
        caller.suppressTextWatch = false
    }
}
