/*
 * Applies the presenter's leader project state to the signals fragment. It derives a project id
 * and pushes the current symbol and that id into the signal order and order child fragments. Their
 * data is reset and reloaded only when the id has changed. It then switches between the leader and
 * non-leader panels and fills the AUM and follower texts. Last, it schedules the loading view to
 * hide.
 */
package io.bhex.app.trade.presenter

import android.view.View
import com.ie.exchange.R
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.app.utils.AppUtils
import kotlin.jvm.internal.Lambda
import app.tls.TradeViewHelper
import app.di.DensityUtils

/**
 * Reads the presenter's fields when the action is invoked, not when it is built, so it shows
 * whatever state the presenter holds at that moment.
 */
internal class DispatchLeaderProjectState(
    private val presenter: FollowTradeSignalsPresenter
) : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(it: FollowTradeSignalsView) {
        val fragment = it as FollowTradeSignalsFragment
        val leaderActive = presenter.leaderProjectActive
        val leaderProject = presenter.leaderProject
        // The id is the project's id only when the leader is active and a project exists;
        // otherwise it is 0. For example, an inactive leader that still has a project yields 0,
        // and the child fragments treat 0 as no project.
        fragment.projectId =
            if (leaderActive && leaderProject != null) leaderProject.projectId else 0L
        val projectId = fragment.projectId

        fragment.signalOrderFragment?.setSymbolId(fragment.coinPair?.symbolId)
        fragment.orderFragment?.setSymbolId(fragment.coinPair?.symbolId)

        fragment.signalOrderFragment?.let { signalOrderFragment ->
            signalOrderFragment.arguments?.putLong("projectId", projectId)
            // The id is written into the fragment's arguments on every dispatch. The reset below
            // runs only on a change, so repeating the same id triggers no reload.
            if (signalOrderFragment.projectId != projectId) {
                signalOrderFragment.cancelPendingRequest()
                signalOrderFragment.projectId = projectId
                // On a change the request token is incremented, and the orders are cleared before
                // the branch below decides whether to reload.
                signalOrderFragment.requestToken += 1
                signalOrderFragment.clearOrders()
                // A non-positive id leaves the list cleared. A positive id reloads only when this
                // tab is selected; otherwise the held orders list is applied again.
                if (signalOrderFragment.projectId <= 0) {
                    signalOrderFragment.clearOrders()
                } else if (signalOrderFragment.isSelected) {
                    signalOrderFragment.requestOrders()
                    signalOrderFragment.refreshOrders()
                } else {
                    signalOrderFragment.applyHoldOrders(signalOrderFragment.orders)
                }
            }
        }
        fragment.orderFragment?.let { orderFragment ->
            orderFragment.arguments?.putLong("projectId", projectId)
            // Uses the same change check. On a new id it bumps the sequences, unsubscribes,
            // empties the list and zeroes the normal, plan and stop profit/loss counts before it
            // pushes the counts to the parent.
            if (orderFragment.projectId != projectId) {
                orderFragment.projectId = projectId
                orderFragment.bumpSequences()
                orderFragment.unsubscribe()
                orderFragment.orderList.clear()
                orderFragment.adapter?.notifyDataSetChanged()
                orderFragment.normalOrderCount = 0
                orderFragment.planOrderCount = 0
                orderFragment.stopProfitLossCount = 0
                orderFragment.updateParentCounts()
                // The socket and loads restart only for a positive id while the fragment is
                // active. With id 0 the list stays empty and the counts stay at zero.
                if (orderFragment.projectId > 0 && orderFragment.isActive) {
                    orderFragment.subscribeOrderSocket()
                    orderFragment.loadOrders()
                    orderFragment.loadOrderCounts(false)
                }
            }
        }
        // This runs apart from the change check: an active leader with a positive id reloads order
        // counts with true even when the id did not change.
        if (leaderActive && fragment.projectId > 0) {
            fragment.orderFragment?.loadOrderCounts(true)
        }

        // Top padding is 12 dp for an active leader and 4 dp otherwise, converted to pixels.
        fragment.contentBinding().rootLayout.setPadding(
            0,
            DensityUtils.dp2px(if (leaderActive) 12.0F else 4.0F),
            0,
            0
        )
        fragment.signalsBinding().emptyView.visibility = if (leaderActive) View.VISIBLE else View.GONE
        fragment.contentBinding().notLeaderView.visibility = if (leaderActive) View.GONE else View.VISIBLE
        // With no active leader, TradeViewHelper.isLeader picks the hint. When it is true, the
        // trade button and hint are shown with the cannot-trade text. When it is false, both are
        // hidden and the no-project text is used.
        if (!leaderActive) {
            val isCanTrade = TradeViewHelper.isLeader
            fragment.contentBinding().tradeButton.visibility = if (isCanTrade) View.VISIBLE else View.GONE
            fragment.contentBinding().tradeHint.visibility = if (isCanTrade) View.VISIBLE else View.GONE
            fragment.contentBinding().leaderHintText.setText(
                if (isCanTrade) {
                    R.string.copy_trade_leader_cannot_trade
                } else {
                    R.string.copy_trade_no_project
                }
            )
            com.bumptech.glide.CommonHelper.setLineHeight(fragment.contentBinding().leaderHintText, 20.0F, false)
        }
        fragment.contentBinding().contentView.visibility = if (leaderActive) View.VISIBLE else View.GONE
        fragment.signalsBinding().leaderPanel.visibility = if (leaderActive) View.VISIBLE else View.GONE
        fragment.signalsBinding().aumText.setText(
            if (leaderActive && leaderProject != null) {
                val aum = leaderProject.totalFollowAumUsdt
                // A missing or empty AUM shows the placeholder. Otherwise it is formatted to 2
                // decimals with the USDT suffix, and if formatting throws, the raw string is shown
                // with the suffix.
                if (aum.isNullOrEmpty()) {
                    fragment.getString(R.string.string_placeholder)
                } else {
                    val suffix = fragment.getString(R.string.string_usdt)
                    try {
                        "${AppUtils.formatDecimal(2, aum)} $suffix"
                    } catch (_: Exception) {
                        "$aum $suffix"
                    }
                }
            } else {
                fragment.getString(R.string.string_placeholder)
            }
        )
        // The follower count falls back to 0 when there is no active project.
        fragment.signalsBinding().followerCountText.setText(
            fragment.getString(
                R.string.copy_trade_leader_trade_people_num,
                if (leaderActive && leaderProject != null) leaderProject.followerCount else 0
            )
        )
        // The hide task is posted right away and again after 300 ms, so the loading view is hidden
        // on the next pass and once more later.
        fragment.contentBinding().loadingView.post(fragment.hideLoadingTask)
        fragment.contentBinding().loadingView.postDelayed(fragment.hideLoadingTask, 300)
    }
}
