/*
 * Shows futures orders of one type for one project and symbol in a list, and keeps the host's
 * per-type counts current. Lists come from FuturesApi through EntrustOrderCallback, counts through
 * OrderCountCallback, and a socket subscription is held while the fragment is active. Each request
 * carries a sequence number captured at send time, and a newer request, bumpSequences or a symbol
 * change makes late responses fail their checks. Loading needs isActive, which setActiveState and
 * the view lifecycle switch; forceLoad lets count requests through while the fragment is inactive.
 */
package io.bhex.app.trade.ui.zalmevik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.FuturesApi
import com.ie.exchange.R
import app.di.DensityUtils
import app.chars.AppHelper
import io.bhex.app.trade.adapter.FuturesEntrustOrderAdapter
import io.bhex.app.trade.presenter.ZalmeVikResponseObserver
import io.bhex.sdk.data_manager.FuturesOrderCallback
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE
import io.bhex.sdk.enums.ORDER_TYPE
import io.bhex.sdk.socket.WebSocketBaseBean
import io.bhex.sdk.trade.bean.FuturesOrderSocketResponse
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse

class FollowTradeOrderFragment : Fragment() {

    var recyclerView: RecyclerView? = null

    var adapter: FuturesEntrustOrderAdapter? = null

    /**
     * Gate for all loading; EntrustOrderCallback checks it too, so clearing it makes pending list
     * responses get dropped.
     */
    var isActive = false

    /**
     * Passed into each socket observer at subscribe time; unsubscribe and setSymbolId increment it
     * afterwards.
     */
    var reloadCount = 0

    /**
     * True from a subscribe until the next unsubscribe; it keeps subscribeOrderSocket from
     * subscribing twice.
     */
    var subscribed = false

    var unsubscribeTask: androidx.activity.UiTask? = null

    /**
     * Raised by every loadOrders request and by bumpSequences; EntrustOrderCallback compares its
     * captured value against it.
     */
    var entrustRequestSeq = 0

    /**
     * The same scheme for order-count requests, checked by OrderCountCallback.
     */
    var positionRequestSeq = 0

    var normalOrderCount = 0

    var planOrderCount = 0

    var stopProfitLossCount = 0

    var projectId = 0L

    val orderList = arrayListOf<FuturesOrderResponse>()

    @JvmField
    var symbolId = ""

    /**
     * Selects which endpoint loadOrders calls and which count field updateCount writes; it starts
     * as general entrustment.
     */
    var orderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_follow_trade_signal_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.rvFollowTradeSignalOrders)
        recyclerView?.isNestedScrollingEnabled = false
        val parent = recyclerView?.parent as? ViewGroup
        val entrustOrderAdapter = FuturesEntrustOrderAdapter(
            requireContext(),
            orderList,
            true,
            true,
            false,
            true,
            true,
            false
        )
        entrustOrderAdapter.isFirstOnly(false)
        entrustOrderAdapter.setHeaderFooterEmpty(true, true)
        // The empty view fills the width and has a fixed height of 200dp, converted to pixels.
        val emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, parent, false)
        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(200f.toFloat())
        )
        entrustOrderAdapter.emptyView = emptyView
        entrustOrderAdapter.setOnItemChildClickListener(ClickRouter(6, this))
        adapter = entrustOrderAdapter
        recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter
        // Covers setActiveState(true) arriving before the view existed.
        if (isActive) {
            subscribeOrderSocket()
            loadOrders()
            loadOrderCounts()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave an empty symbol and project 0, which keep loadOrders,
        // loadOrderCounts and subscribeOrderSocket from sending requests.
        symbolId = arguments?.getString("argSymbolId") ?: ""
        projectId = arguments?.getLong("projectId", 0L) ?: 0L
    }

    override fun onDestroyView() {
        // Deactivating and bumping both sequences before unsubscribing makes any response still in
        // flight fail its callback's checks.
        isActive = false
        bumpSequences()
        unsubscribe()
        recyclerView = null
        adapter = null
        super.onDestroyView()
    }

    fun setActiveState(active: Boolean) {
        isActive = active
        if (!active) {
            bumpSequences()
        }
        if (active) {
            subscribeOrderSocket()
            loadOrders()
            loadOrderCounts()
            // Publishes the cached list size at once, before the new responses arrive; if
            // loadOrders has just cleared the list, this is 0.
            updateCount(orderList.size)
        } else {
            unsubscribe()
        }
    }

    fun setSymbolId(symbol: String?) {
        val target = symbol ?: ""
        // The argument is written even when the symbol is unchanged, so onCreate reads the latest
        // value.
        arguments?.putString("argSymbolId", target)
        if (symbolId == target) {
            return
        }
        symbolId = target
        // A new symbol invalidates pending responses, drops the old subscription and empties the
        // list and counts before reloading.
        bumpSequences()
        unsubscribe()
        subscribed = false
        reloadCount++
        orderList.clear()
        adapter?.notifyDataSetChanged()
        normalOrderCount = 0
        planOrderCount = 0
        stopProfitLossCount = 0
        updateParentCounts()
        if (isActive) {
            subscribeOrderSocket()
            loadOrders()
            loadOrderCounts()
        }
    }

    /**
     * Called after a successful revoke; it does nothing while the fragment is inactive.
     */
    fun refreshOrders() {
        if (!isActive) {
            return
        }
        loadOrders()
        loadOrderCounts()
    }

    fun subscribeOrderSocket() {
        // Subscribes at most once. It needs a positive projectId, a non-empty symbol and AppGlobals.isLoggedIn()
        // returning true.
        if (subscribed || projectId <= 0 || symbolId.isEmpty() || !com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return
        }
        // Set before subscribing; the project and symbol captured below tie the callback to this
        // subscription's target.
        subscribed = true
        val seq = reloadCount
        val targetProjectId = projectId
        val targetSymbol = symbolId
        val callback = FuturesOrderCallback(
            targetProjectId,
            targetSymbol,
            ZalmeVikResponseObserver(seq, 1, this)
        )
        AppHelper.getSecondCache().subscribe(
            WebSocketBaseBean().apply {
                topic = "futures_order"
                event = "sub"
            },
            null,
            FuturesOrderSocketResponse::class.java,
            callback
        )
        unsubscribeTask = androidx.activity.UiTask(27, callback)
    }

    fun unsubscribe() {
        // Incremented even when nothing is subscribed.
        reloadCount++
        if (!subscribed) {
            return
        }
        subscribed = false
        unsubscribeTask?.run()
        unsubscribeTask = null
    }

    fun loadOrders() {
        if (!isActive || symbolId.isEmpty()) {
            return
        }
        // Without a valid project, or when AppGlobals.isLoggedIn() is false, the list and counts are cleared
        // instead of requested.
        if (projectId <= 0 || !com.bumptech.glide.AppGlobals.isLoggedIn()) {
            orderList.clear()
            adapter?.notifyDataSetChanged()
            normalOrderCount = 0
            planOrderCount = 0
            stopProfitLossCount = 0
            updateParentCounts()
            return
        }
        // Planning orders use fetchEntrustOrders with the STOP entrust type, stop profit/loss uses
        // fetchEntrustHistory, and every other type uses fetchContractTrialOrders with LIMIT. The
        // callback type 1, 2 or 0 tells EntrustOrderCallback which order type and list field to
        // expect.
        when (orderType) {
            ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType() -> {
                FuturesApi.fetchEntrustOrders(
                    symbolId,
                    "",
                    100,
                    ORDER_ENTRUST_TYPE.STOP.getEntrustType(),
                    projectId,
                    EntrustOrderCallback(this, ++entrustRequestSeq, projectId, symbolId, 1)
                )
            }
            ORDER_TYPE.ORDER_TYPE_STOP_PROFIT_LOSS.getOrderType() -> {
                FuturesApi.fetchEntrustHistory(
                    symbolId,
                    "",
                    100,
                    projectId,
                    EntrustOrderCallback(this, ++entrustRequestSeq, projectId, symbolId, 2)
                )
            }
            else -> {
                FuturesApi.fetchContractTrialOrders(
                    symbolId,
                    "",
                    "",
                    100,
                    ORDER_ENTRUST_TYPE.LIMIT.getEntrustType(),
                    projectId,
                    EntrustOrderCallback(this, ++entrustRequestSeq, projectId, symbolId, 0)
                )
            }
        }
    }

    fun loadOrderCounts(forceLoad: Boolean = false) {
        // && binds tighter than ||, so forceLoad overrides only inactivity. A bad project, empty
        // symbol or false AppGlobals.isLoggedIn() still zeroes the counts.
        if (!forceLoad && !isActive || projectId <= 0 || symbolId.isEmpty() || !com.bumptech.glide.AppGlobals.isLoggedIn()) {
            normalOrderCount = 0
            planOrderCount = 0
            stopProfitLossCount = 0
            updateParentCounts()
            return
        }
        // Example: forceLoad true, isActive false, projectId 7, a symbol set and a logged-in user
        // skip the reset and reach this request. forceLoad is passed along so that
        // OrderCountCallback accepts the answer while the fragment is inactive.
        FuturesApi.fetchOrderNum(
            projectId,
            OrderCountCallback(
                this,
                ++positionRequestSeq,
                projectId,
                symbolId,
                forceLoad
            ),
            symbolId
        )
    }

    /**
     * Writes count only to the field for the shown orderType, then pushes all three counts to the
     * parent.
     */
    fun updateCount(count: Int) {
        when (orderType) {
            ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType() -> planOrderCount = count
            ORDER_TYPE.ORDER_TYPE_STOP_PROFIT_LOSS.getOrderType() -> stopProfitLossCount = count
            else -> normalOrderCount = count
        }
        updateParentCounts()
    }

    fun updateParentCounts() {
        // Tries parentFragment first and falls back to getActivity(). The cast throws if the marker host is not a
        // FollowTradeSignalsFragment.
        val host = parentFragment as? ZalmeVikMarker ?: getActivity() as? ZalmeVikMarker
        if (host != null) {
            val fragment = host as FollowTradeSignalsFragment
            fragment.normalOrderCount = normalOrderCount
            fragment.planOrderCount = planOrderCount
            fragment.stopProfitLossCount = stopProfitLossCount
            fragment.updateOrderCountViews()
            // orderCountRunnable is posted rather than run, so it executes later from the content
            // layout's message queue.
            fragment.listBinding().contentLayout.post(fragment.orderCountRunnable)
        }
    }

    /**
     * Invalidates every list and count response already in flight.
     */
    fun bumpSequences() {
        entrustRequestSeq++
        positionRequestSeq++
    }

    companion object {

        @JvmStatic
        fun replaceOrders(fragment: FollowTradeOrderFragment, orders: List<FuturesOrderResponse>) {
            fragment.orderList.clear()
            fragment.orderList.addAll(orders)
            fragment.adapter?.notifyDataSetChanged()
            fragment.updateCount(orders.size)
            fragment.loadOrderCounts(true)
        }

        @JvmStatic
        fun isActiveOrder(order: FuturesOrderResponse): Boolean {
            val status = order.getStatus() ?: return false
            return !status.equals("CANCELED", ignoreCase = true) &&
                !status.equals("FILLED", ignoreCase = true) &&
                !status.equals("REJECTED", ignoreCase = true)
        }
    }
}
