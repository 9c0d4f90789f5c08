/*
 * Lists the futures positions of one project inside the signals screen, and uses a symbol id only
 * to sort positions of that symbol to the top. Two request paths feed the list. requestOrders
 * opens a subscription guarded by isLoading and stamped with loadVersion, while refreshOrders does
 * a single fetch stamped with a fresh requestToken. Both hand a PositionOrderCallback the project
 * id they asked for. Hiding the page or destroying its view bumps requestToken and calls
 * cancelPendingRequest, which bumps loadVersion, so versions captured earlier no longer equal the
 * counters. Loaded rows live in the shared orders list, and its size is pushed to the parent's tab
 * title.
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
import com.bumptech.glide.AppGlobals
import com.ie.exchange.R
import io.bhex.app.trade.adapter.FuturesPositionAdapter
import io.bhex.app.trade.ui.TaggedTradeCallback
import io.bhex.sdk.data_manager.FuturesPositionSaveTask
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder
import app.di.DensityUtils

class FollowTradeSignalPositionFragment : Fragment() {

    private var recyclerView: RecyclerView? = null
    private var adapter: FuturesPositionAdapter? = null
    /**
     * Cleared and refilled in place rather than replaced, because the adapter is built on this
     * same instance.
     */
    val orders = ArrayList<FuturesPositionOrder>()

    var projectId: Long = 0L
    private var symbolId: String = ""

    /**
     * Tracks whether the page is shown; while it is false, refreshOrders returns early and a
     * symbol change only re-sorts the current rows.
     */
    var isSelected = false
    var isLoading = false
    /**
     * Both are generation counters. requestToken rises on every refresh, hide and view
     * destruction, and loadVersion rises on each cancelled subscription.
     */
    var requestToken = 0
    var loadVersion = 0
    var pendingRequest: FuturesPositionSaveTask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values come from arguments, and a missing project id becomes 0, which blocks every
        // request. setSymbolId writes back to the bundle so that a recreated fragment starts on
        // the latest symbol.
        symbolId = arguments?.getString(ARG_SYMBOL_ID).orEmpty()
        projectId = arguments?.getLong(ARG_PROJECT_ID, 0L) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_follow_trade_signal_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rvFollowTradeSignalOrders)
        recyclerView?.isNestedScrollingEnabled = false

        // The list's parent serves only as the inflation parent for the empty view and may be
        // null.
        val contentView = recyclerView?.getParent() as? ViewGroup

        adapter = FuturesPositionAdapter(requireContext(), orders, TaggedTradeCallback(4, this))
        adapter!!.isFirstOnly(false)
        adapter!!.setHeaderFooterEmpty(true, true)
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.empty_layout, contentView, false)
        // The empty view is full width and fixed at 200 dp tall.
        val height = 200
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(height.toFloat()))
        adapter!!.setEmptyView(root)
        adapter!!.setEnableLoadMore(true)

        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = adapter
        // setVisibleToUser may run before the view exists; this repeats its loads once the adapter
        // is attached.
        if (isSelected) {
            requestOrders()
            refreshOrders()
        }
    }

    override fun onDestroyView() {
        // isSelected is cleared and requestToken bumped before cancelling, so every token and
        // version captured for this view's requests is already stale.
        isSelected = false
        requestToken++
        cancelPendingRequest()
        recyclerView = null
        adapter = null
        super.onDestroyView()
    }

    /**
     * Hiding bumps requestToken before cancelling. Showing starts both request paths and
     * republishes the current row count at once, before any response arrives.
     */
    fun setVisibleToUser(visible: Boolean) {
        isSelected = visible
        if (!visible) {
            requestToken++
        }
        if (visible) {
            requestOrders()
            refreshOrders()
            notifyCountChanged(orders.size)
        } else {
            cancelPendingRequest()
        }
    }

    fun setSymbolId(value: String?) {
        val newId = value.orEmpty()
        arguments?.putString(ARG_SYMBOL_ID, newId)
        // The id is written to arguments even when it is unchanged; a repeated value stops here
        // without reloading or re-sorting.
        if (symbolId == newId) {
            return
        }
        symbolId = newId
        if (isSelected) {
            requestOrders()
            refreshOrders()
        } else {
            // While the page is hidden no request runs; the existing rows are only re-sorted for
            // the new symbol.
            applyHoldOrders(orders)
        }
    }

    fun clearOrders() {
        orders.clear()
        adapter?.notifyDataSetChanged()
        notifyCountChanged(0)
    }

    fun requestOrders() {
        // isLoading blocks a second subscription while one is pending, and nothing starts without
        // a positive projectId and a logged-in user.
        if (!isLoading && projectId > 0 && AppGlobals.isLoggedIn()) {
            isLoading = true
            val version = loadVersion
            val targetProjectId = this.projectId
            // The returned task is kept so that cancelPendingRequest can run it.
            pendingRequest = FuturesApi.subscribePositions(targetProjectId, PositionOrderCallback(this, version, targetProjectId, 0))
        }
    }

    fun refreshOrders() {
        if (!isSelected) {
            return
        }
        // A missing project or a logged-out user empties the list instead of fetching.
        if (projectId <= 0 || !AppGlobals.isLoggedIn()) {
            clearOrders()
            return
        }
        val targetProjectId = projectId
        // The pre-increment gives each fetch a token one above the last; after two quick refreshes
        // the first holds 1, the second holds 2, and requestToken is 2.
        val version = ++requestToken
        FuturesApi.fetchPositionOrders("", 200, targetProjectId, PositionOrderCallback(this, version, targetProjectId, 1))
    }

    fun cancelPendingRequest() {
        // Returns early when no subscription is loading, so loadVersion changes only when one was
        // active.
        if (!isLoading) {
            return
        }
        isLoading = false
        pendingRequest?.run()
        pendingRequest = null
        loadVersion++
    }

    fun applyHoldOrders(value: List<FuturesPositionOrder>) {
        // Positions of the selected symbol come first
        val sortedOrders = value.sortedWith { first, second ->
            matchesSymbol(second).compareTo(matchesSymbol(first))
        }
        orders.clear()
        orders.addAll(sortedOrders)
        adapter?.notifyDataSetChanged()
        notifyCountChanged(sortedOrders.size)
    }

    /**
     * The parent fragment is tried before the activity, and whichever implements ZalmeVikCallback
     * is cast to the signals fragment; if neither does, the count is dropped.
     */
    fun notifyCountChanged(count: Int) {
        (parentFragment as? ZalmeVikCallback ?: activity as? ZalmeVikCallback)?.let {
            val fragment = it as FollowTradeSignalsFragment
            fragment.positionCount = count
            fragment.updatePositionTabTitle()
            // The tab update is posted to the tab layout's queue rather than run inline after the
            // title change.
            fragment.binding().orderTabLayout.post(fragment.orderTabUpdateTask)
        }
    }

    /**
     * Keeps rows already tagged with the target project, turns untagged rows (project 0) into
     * copies tagged with it, and drops rows of any other project. With target 7, rows tagged 7, 0
     * and 9 give two results. A target of zero or less returns an empty list without scanning.
     */
    fun filterProjectOrders(items: List<FuturesPositionOrder>, targetProjectId: Long): List<FuturesPositionOrder> {
        if (targetProjectId <= 0) {
            return emptyList()
        }
        val result = ArrayList<FuturesPositionOrder>()
        items.forEach {
            val zalmeVikProjectId = it.zalmeVikProjectId
            val order = if (zalmeVikProjectId == targetProjectId) {
                it
            } else if (zalmeVikProjectId == 0L) {
                // Positions without a project are copied and attributed to the requested project
                FuturesPositionOrder().apply {
                    setAccountId(it.getAccountId())
                    setExchangeId(it.getExchangeId())
                    setPositionId(it.getPositionId())
                    setSymbolId(it.getSymbolId())
                    setSymbolName(it.getSymbolName())
                    setLeverage(it.getLeverage())
                    setNominalLeverage(it.getNominalLeverage())
                    setTotal(it.getTotal())
                    setPositionValues(it.getPositionValues())
                    setMargin(it.getMargin())
                    setMarginType(it.getMarginType())
                    setMarginMode(it.getMarginMode())
                    setMinMargin(it.getMinMargin())
                    setAvgPrice(it.getAvgPrice())
                    setLiquidationPrice(it.getLiquidationPrice())
                    setMarginRate(it.getMarginRate())
                    setIndices(it.getIndices())
                    setAvailable(it.getAvailable())
                    setCoinAvailable(it.getCoinAvailable())
                    setIsLong(it.getIsLong())
                    setRealisedPnl(it.getRealisedPnl())
                    setUnrealisedPnl(it.getUnrealisedPnl())
                    setUnit(it.getUnit())
                    setProfitRate(it.getProfitRate())
                    setTrial(it.isTrial())
                    setPositionDeadline(it.getPositionDeadline())
                    setVoucherId(it.getVoucherId())
                    setZalmeVikProjectId(targetProjectId)
                    setMarkPrice(it.getMarkPrice())
                }
            } else {
                null
            }
            if (order != null) {
                result.add(order)
            }
        }
        return result
    }

    fun matchesSymbol(order: FuturesPositionOrder?): Boolean {
        // An empty symbolId matches nothing, so sorting then keeps the input order; a null order
        // never matches.
        return symbolId.isNotEmpty() && order?.symbolId == symbolId
    }

    companion object {
        private const val ARG_PROJECT_ID = "projectId"
        private const val ARG_SYMBOL_ID = "argSymbolId"
    }
}
