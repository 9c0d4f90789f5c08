/*
 * Presenter for the perpetual contract trading page. It loads orders, positions, assets, funding
 * and order settings over REST and subscribes to depth, realtime, index and order sockets. Every
 * read of the page goes through getUI() cast to PerpetualContractTradeV2Fragment. Visibility
 * drives the lifecycle: onVisibilityChanged sets active, starts the book workers and the
 * subscriptions, and stops them again when the page is hidden. switchSymbol clears the queues,
 * caches and lists before requesting anything for the new pair. The depth workers reach the shared
 * queues and level maps through the typed properties near the end.
 */
package io.bhex.app.trade.presenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.viewpager.widget.SortComparator
import app.api.FuturesApi
import app.api.VoucherApi
import app.base.fragment.ActiveCheckable
import app.base.fragment.FragmentCallbacks
import app.handler.CallbackDispatcher
import app.network.NetworkClient
import app.pricing.PrecisionInfo
import app.request.AssetApi
import app.socket.MarketSubscriptions
import app.socket.SubscriptionToken
import util.StringUtils
import app.util4.MultiTypeHelper
import app.chars.AppHelper
import com.bumptech.glide.AppGlobals
import com.ie.exchange.R
import io.bhex.app.account.presenter.MultiCallback
import io.bhex.app.account.ui.MultiCallbackHandler
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.baselib.network.params.PostParams
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.data_manager.GeneralHelper
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE
import io.bhex.sdk.enums.ORDER_TYPE
import io.bhex.sdk.quote.bean.CoinPairBean
import io.bhex.sdk.quote.bean.FuturensBaseToken
import io.bhex.sdk.quote.bean.TickerBean
import io.bhex.sdk.socket.WebSocketBaseBean
import io.bhex.sdk.trade.bean.FuturesAssetListResponse
import io.bhex.sdk.trade.bean.FuturesOrderSocketResponse
import java.util.TreeMap
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * Most guarded loaders return early when AppGlobals.isLoggedIn() is false. In that case nothing is
 * sent and no list changes.
 */
class PerpetualContractTradePresenter : FragmentCallbacks() {

    /**
     * onResume removes every pending callback and message from this main-thread handler.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Unbounded queue of incoming depth updates. The book builder reads it as contractDepthQueue,
     * and clearQueues empties it on resubscribe and on symbol switch.
     */
    @JvmField
    val messageQueue = LinkedBlockingQueue<Any>()
    /**
     * subscribeQuote sets this to true each time it restarts the depth subscription.
     */
    @JvmField
    var reloadPending = false

    /**
     * Drops queued depth updates and the held book together, so no data from the previous
     * subscription or symbol is consumed after a restart.
     */
    fun clearQueues() {
        messageQueue?.clear()
        latestTickQueue?.clear()
    }

    fun refreshOrders() {
        if (!AppGlobals.isLoggedIn()) return
        FuturesApi.fetchPositionOrders("", 200, 0L, PerpetualTradeCallback(this, 0))
    }

    /**
     * Sends the asset request only when exchangeId matches the page's current tokenId, ignoring
     * case. For example, "usdt" against "USDT" proceeds. Replies for a token the page has since
     * left are never requested.
     */
    fun loadAssetList(exchangeId: String) {
        if (!AppGlobals.isLoggedIn()) return
        if (!exchangeId.equals((getUI() as PerpetualContractTradeV2Fragment).tokenId, ignoreCase = true)) {
            return
        }
        // The callback keeps exchangeId so the reply can be tied to the token it was asked for.
        // The POST targets contractAvailable with the id under "token_ids", and the reply is
        // parsed as FuturesAssetListResponse.
        val callback = FuturesFirstMarginCallback(this, exchangeId)
        val builder = com.bumptech.glide.CommonHelper.newPostParams()
        builder.url = app.common.AppUtils.contractAvailable
        builder.addParam(exchangeId, "token_ids")
        val params: PostParams = builder.build()
        NetworkClient.getInstance()
                .enqueue(params, FuturesAssetListResponse::class.java, callback)
    }

    /**
     * Synchronized on the presenter, like loadRecentTrades, subscribeOrderSocket, loadFundingInfo
     * and startWorkers, so these calls do not interleave across threads.
     */
    @Synchronized
    fun loadPositionInfo(tokenId: String) {
        if (!AppGlobals.isLoggedIn()) return
        if (!tokenId.equals((getUI() as PerpetualContractTradeV2Fragment).tokenId, ignoreCase = true)) {
            return
        }
        FuturesApi.loadAsset(tokenId, FuturesMarginByTokenCallback(this, tokenId))
    }

    fun loadLimitOrders() {
        // Fetches limit orders only while the general-entrustment tab is selected. loadStopOrders
        // and loadStopProfitLoss apply the same rule to their own tabs.
        if (!AppGlobals.isLoggedIn() || orderType != ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.orderType) return
        FuturesApi.fetchContractTrialOrders((getUI() as PerpetualContractTradeV2Fragment).symbolId, "", "", 100,
                ORDER_ENTRUST_TYPE.LIMIT.entrustType, 0L, PerpetualTradeCallback(this, 14))
    }

    fun loadStopOrders() {
        if (!AppGlobals.isLoggedIn() || orderType != ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.orderType) return
        FuturesApi.fetchEntrustOrders((getUI() as PerpetualContractTradeV2Fragment).symbolId, "", 100,
                ORDER_ENTRUST_TYPE.STOP.entrustType, 0L, PerpetualTradeCallback(this, 15))
    }

    fun loadStopProfitLoss() {
        if (!AppGlobals.isLoggedIn() || orderType != ORDER_TYPE.ORDER_TYPE_STOP_PROFIT_LOSS.orderType) return
        FuturesApi.fetchEntrustHistory((getUI() as PerpetualContractTradeV2Fragment).symbolId, "", 100,
                0L, PerpetualTradeCallback(this, 16))
    }

    fun loadAccountInfo() {
        if (!AppGlobals.isLoggedIn()) return
        val symbol = (getUI() as PerpetualContractTradeV2Fragment).symbolId
        FuturesApi.fetchOrderNum(0L, PerpetualTradeCallback(this, 9), symbol)
    }

    fun loadCoinPairDetail(pairBean: CoinPairBean?) {
        // A null pair returns here, before exchangeId or symbolId are read.
        if (!AppGlobals.isLoggedIn() || pairBean == null || !AppGlobals.isLoggedIn()) return

        FuturesApi.fetchCreateOrderConfig(pairBean.exchangeId, pairBean.symbolId, PerpetualTradeCallback(this, 10))
    }

    fun loadQuoteSnapshot() {
        // The handler holds this presenter and receives realtime quotes for the page's current
        // exchange and symbol.
        val msg = MultiCallbackHandler(27, this)
        MarketSubscriptions.subscribeRealtimesPair((getUI() as PerpetualContractTradeV2Fragment).exchangeId,
                (getUI() as PerpetualContractTradeV2Fragment).symbolId, msg)
    }

    @Synchronized
    fun loadRecentTrades(symbol: String) {
        if (!AppGlobals.isLoggedIn()) {
            return
        }
        // The callback is given the symbol it was created for.
        val callback = ContractSettingsCallback(this, symbol, 0)
        AssetApi.queryTradableSymbols(0L, callback, symbol)
    }

    fun refreshAll() {
        if (!AppGlobals.isLoggedIn()) {
            return
        }
        // Without a network connection, a hint is shown and no request is sent.
        if (!AppUtils.isNetworkAvailable(activity as BaseCoreActivity)) {
            val baseActivity = activity as BaseCoreActivity
            StringUtils.showHint(baseActivity, R.string.hint_network_not_connect, baseActivity)
            return
        }
        // Each loader below applies its own login, token and tab checks, so some of them may send
        // nothing.
        loadPositionInfo((getUI() as PerpetualContractTradeV2Fragment).tokenId)
        loadAssetList((getUI() as PerpetualContractTradeV2Fragment).tokenId)
        loadFundingInfo((getUI() as PerpetualContractTradeV2Fragment).symbolId)
        loadRecentTrades((getUI() as PerpetualContractTradeV2Fragment).symbolId)
        FuturesApi.fetchFundingRates(PerpetualTradeCallback(this, 11))
        loadAllOrders()
        refreshOrders()
        VoucherApi.fetchVoucherCheck(PerpetualTradeCallback(this, 13))
        loadAccountInfo()
    }

    /**
     * Each of the three tab loaders is skipped unless orderType matches its tab, so only the
     * active tab is fetched.
     */
    fun loadAllOrders() {
        loadAccountInfo()
        loadLimitOrders()
        loadStopOrders()
        loadStopProfitLoss()
    }

    @Synchronized
    fun subscribeOrderSocket() {
        if (!AppGlobals.isLoggedIn()) {
            return
        }
        val symbol = (getUI() as PerpetualContractTradeV2Fragment).symbolId
        // Order socket subscription for the current symbol. The request carries topic
        // "futures_order" with event "sub", and replies are parsed as FuturesOrderSocketResponse.
        val generalHelper = GeneralHelper(20, symbol, PerpetualTradeCallback(this, 1))
        val params = WebSocketBaseBean().also {
            it.topic = "futures_order"
            it.event = "sub"
        }
        AppHelper.getSecondCache().subscribe(params, null, FuturesOrderSocketResponse::class.java, generalHelper)
    }

    /**
     * Written only by onVisibilityChanged. subscribeQuote and subscribeIndexQuote return
     * immediately while it is false, and the depth workers read it as running.
     */
    @JvmField
    var active: Boolean = false

    fun subscribeIndexQuote() {
        if (!active) {
            return
        }
        val symbol = (getUI() as PerpetualContractTradeV2Fragment).symbolId
        if (TextUtils.isEmpty(symbol)) {
            return
        }
        // Each missing step returns without subscribing: an unknown pair, a non-futures coin type,
        // no futures base token, or an empty display index token.
        val pairBean = DataManager.getInstance().getCoinPair(symbol) ?: return
        if (!AppUtils.isFuturesCoinType(pairBean.coinType)) return
        val futuresToken: FuturensBaseToken = pairBean.baseTokenFutures ?: return
        val indexToken = futuresToken.displayIndexToken

        if (TextUtils.isEmpty(indexToken)) return

        MarketSubscriptions.subscribeIndices(indexToken, CallbackDispatcher(this@PerpetualContractTradePresenter, indexToken, 15, false), MultiTypeHelper(15, this@PerpetualContractTradePresenter, indexToken))
    }

    @Synchronized
    fun loadFundingInfo(contractId: String) {
        if (!AppGlobals.isLoggedIn()) {
            return
        }
        FuturesApi.loadTradableInfo(contractId, PerpetualTradeCallback(this, 12))
    }

    /**
     * The selected order tab. The tab loaders compare against it, so switchOrderType must assign
     * it before calling them.
     */
    var orderType: Int = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.orderType

    /**
     * These lists are nullable, and switchSymbol checks them before clearing. The typed views near
     * the end (positions, limitOrders, stopOrders, otherOrders) read and replace them.
     */
    var generalEntrustList: MutableList<Any>? = mutableListOf()
    var planningEntrustList: MutableList<Any>? = mutableListOf()
    var holdList: MutableList<Any>? = mutableListOf()
    val positionList = ArrayList<Any>()
    var stopProfitLossList: MutableList<Any>? = mutableListOf()
    @JvmField
    var pollThread: DepthBookWorker? = null
    @JvmField
    var streamThread: DepthUpdateThread? = null
    @JvmField
    var latestTickQueue = ArrayBlockingQueue<Any>(1)

    fun switchOrderType(orderType: Int) {
        // Assigned first, so the loader called below passes its tab check. For example, switching
        // to planning entrustment lets loadStopOrders send its request.
        this.orderType = orderType

        // With no page attached, only the field changes. Otherwise the cached list is shown at
        // once, then refreshed from the server.
        val fragment = getUI() as PerpetualContractTradeV2Fragment? ?: return
        if (orderType == ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.orderType) {
            fragment.showGeneralEntrustOrders(generalEntrustList)
            loadLimitOrders()
        } else if (orderType == ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.orderType) {
            fragment.showPlanningEntrustOrders(planningEntrustList)
            loadStopOrders()
        } else if (orderType == ORDER_TYPE.ORDER_TYPE_HOLD.orderType) {
            fragment.showHoldOrders(holdList)
            refreshOrders()
        } else if (orderType == ORDER_TYPE.ORDER_TYPE_ALL_HOLD.orderType) {
            fragment.showHoldOrders(holdList)
            refreshOrders()
        } else if (orderType == ORDER_TYPE.ORDER_TYPE_STOP_PROFIT_LOSS.orderType) {
            fragment.showStopProfitLossOrders(stopProfitLossList)
            loadStopProfitLoss()
        }
    }

    /**
     * Ask and bid levels, each ordered by SortComparator(false). onRefresh clears both, and the
     * workers use them as contractAskLevels and contractBidLevels.
     */
    var sortedTickersA: TreeMap<Any, Any> = TreeMap(SortComparator(false))
    var sortedTickersB: TreeMap<Any, Any> = TreeMap(SortComparator(false))
    /**
     * Exposed as orderConfigs and riskLimits, and emptied on every symbol switch.
     */
    val orderCache = HashMap<Any, Any>()
    val orderIndex = HashMap<Any, Any>()

    fun switchSymbol(pairBean: CoinPairBean) {
        // Queues are cleared first so the workers build no book from the old symbol's updates.
        clearQueues()
        val fragment = getUI() as PerpetualContractTradeV2Fragment
        // Every price, margin and amount field returns to a placeholder until data for the new
        // pair arrives.
        fragment.priceAbout.setText(fragment.getString(R.string.string_placeholder))
        fragment.firstInfoView().setText(fragment.getString(R.string.string_placeholder))
        fragment.secondInfoView().setText(fragment.getString(R.string.string_placeholder))
        fragment.buyMargin.setText(fragment.marginPlaceholder())
        fragment.buyNumTv.setText(fragment.getString(R.string.string_placeholder))
        fragment.sellMargin.setText(fragment.marginPlaceholder())
        fragment.sellNumTv.setText(fragment.getString(R.string.string_placeholder))
        fragment.updateTicker(TickerBean())
        fragment.resetPanel()
        fragment.resetInput()
        fragment.bookAdapter!!.notifyDataSetChanged()

        fragment.priceText = ""
        if (fragment.selectedItem != null) {
            fragment.selectedItem = null
        }
        // Precision goes back to EMPTY_INFO until the new pair's settings load.
        fragment.precisionInfo = PrecisionInfo.EMPTY_INFO

        // Cached configs and risk limits belong to the old symbol and are dropped.
        orderIndex.clear()
        orderCache.clear()

        if (generalEntrustList != null) {
            generalEntrustList!!.clear()
            (getUI() as PerpetualContractTradeV2Fragment).showGeneralEntrustOrders(generalEntrustList)
        }
        if (planningEntrustList != null) {
            planningEntrustList!!.clear()
            (getUI() as PerpetualContractTradeV2Fragment).showPlanningEntrustOrders(planningEntrustList)
        }
        // Because positionList is cleared just before, datas is empty here. The render branch
        // therefore runs only when shouldReload reports the hold type.
        if (positionList != null) {
            positionList.clear()
            val positionFragment = getUI() as PerpetualContractTradeV2Fragment
            val datas = positionList
            // Only the hold tab shows positions; refill it when it is empty or needs a reload.
            if (positionFragment.isViewReady()) {
                val holdType = ORDER_TYPE.ORDER_TYPE_HOLD
                if (positionFragment.currentOrderType == holdType.orderType) {
                    // The hold adapter is attached only if the list currently shows a different
                    // adapter.
                    if (positionFragment.orderRecyclerView().adapter != positionFragment.holdAdapter) {
                        positionFragment.orderRecyclerView().adapter = positionFragment.holdAdapter
                    }
                    val loggedIn = AppGlobals.isLoggedIn()
                    val holdOrders = positionFragment.holdOrders
                    // When AppGlobals.isLoggedIn() is false, stale hold rows are removed; the adapter is notified
                    // only if something was actually cleared.
                    if (!loggedIn) {
                        if (!holdOrders.isEmpty()) {
                            holdOrders.clear()
                            positionFragment.holdAdapter!!.notifyDataSetChanged()
                        }
                    } else if (holdOrders.isEmpty() && !datas.isEmpty() || positionFragment.shouldReload(holdType.orderType)) {
                        positionFragment.renderHoldOrders(datas)
                    }
                }
            }
        }
        if (holdList != null) {
            holdList!!.clear()
            (getUI() as PerpetualContractTradeV2Fragment).showHoldOrders(holdList)
        }
        if (stopProfitLossList != null) {
            stopProfitLossList!!.clear()
            (getUI() as PerpetualContractTradeV2Fragment).showStopProfitLossOrders(stopProfitLossList)
        }
        // With state reset, every loader and subscription is reissued for the new pair, each with
        // its own guards.
        loadLimitOrders()
        subscribeOrderSocket()
        loadStopOrders()
        loadStopProfitLoss()
        loadAccountInfo()
        loadPositionInfo((getUI() as PerpetualContractTradeV2Fragment).tokenId)
        loadRecentTrades(pairBean.symbolId)
        loadFundingInfo((getUI() as PerpetualContractTradeV2Fragment).symbolId)
        loadQuoteSnapshot()
        subscribeQuote()
        loadCoinPairDetail(pairBean)
        FuturesApi.fetchFundingRates(PerpetualTradeCallback(this, 11))
        // The old index subscription is cancelled before subscribeIndexQuote subscribes to the new
        // pair's index token.
        MarketSubscriptions.cancelIndices()
        subscribeIndexQuote()
    }

    @JvmField
    var lastRequestTime: Long = 0
    var quoteSubscription: SubscriptionToken? = null

    /**
     * Restarts the depth subscription. It returns at once while the page is inactive.
     */
    fun subscribeQuote() {
        if (!active) {
            return
        }
        clearQueues()
        reloadPending = true
        // The previous token is cancelled first so two depth streams never feed the same queues.
        quoteSubscription?.let {
            it.cancel()
            quoteSubscription = null
        }
        // The returned token is kept so the next restart or a hide can cancel it.
        quoteSubscription = MarketSubscriptions.subscribeDepth((getUI() as PerpetualContractTradeV2Fragment).exchangeId,
                (getUI() as PerpetualContractTradeV2Fragment).symbolId, MultiCallback(26, this))
    }

    /**
     * A Java Thread cannot be started twice, so each worker is replaced with a new instance rather
     * than restarted.
     */
    @Synchronized
    fun startWorkers() {
        // pollThread is rebuilt if it is null, has ended, or carries an interrupt flag.
        if (pollThread == null || !pollThread!!.isAlive() || pollThread!!.isInterrupted()) {
            pollThread = DepthBookWorker(this, 2)
            pollThread!!.start()
        }
        // streamThread is rebuilt only when it is null or its finished flag is set.
        if (streamThread == null || streamThread!!.finished) {
            streamThread = DepthUpdateThread(this)
            streamThread!!.start()
        }
    }

    override fun onRefresh() {
        // Both level maps are emptied so the next depth data rebuilds the book from scratch.
        sortedTickersA.clear()
        sortedTickersB.clear()

        loadLimitOrders()
        subscribeOrderSocket()
        loadStopOrders()
        refreshOrders()

        if (AppGlobals.isLoggedIn()) {
            // The position socket is subscribed only when logged in.
            FuturesApi.subscribeFuturesPosition(PerpetualTradeCallback(this, 2))
        }

        loadCoinPairDetail((getUI() as PerpetualContractTradeV2Fragment).coinPairBean)
        // Quote subscriptions restart only if the page is visible and active.
        if ((getUI() as PerpetualContractTradeV2Fragment).isPageVisible()) {
            if (active) {
                loadQuoteSnapshot()
                subscribeQuote()
                subscribeIndexQuote()
            }
        }
    }

    override fun onUIReady(activity: BaseCoreActivity, fragment: ActiveCheckable?) {
        // The fragment must implement PerpetualTradeHost; any other type throws
        // ClassCastException.
        super.onUIReady(activity, fragment as PerpetualTradeHost)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
    }

    /**
     * Drops everything still queued on mainHandler.
     */
    override fun onResume() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Set before the branches below, because subscribeQuote and subscribeIndexQuote check it.
        active = visible
        if ((getUI() as PerpetualContractTradeV2Fragment).isPageVisible()) {
            if (visible) {
                loadQuoteSnapshot()
                startWorkers()
                subscribeQuote()
                subscribeIndexQuote()
            } else {
                // Uses the same lock as startWorkers, so a thread is not replaced while it is
                // being interrupted.
                synchronized(this@PerpetualContractTradePresenter) {
                    pollThread?.let {
                        // interrupt() only sets the flag. Each worker stops only when it checks
                        // it.
                        if (!it.isInterrupted) {
                            it.interrupt()
                        }
                    }

                    streamThread?.let {
                        if (!it.isInterrupted) {
                            it.interrupt()
                        }
                    }
                }

                // Realtime, index and depth streams are all cancelled, and the depth token is
                // cleared so it is not cancelled twice.
                MarketSubscriptions.cancelRealtimes()
                MarketSubscriptions.cancelIndices()

                quoteSubscription?.let {
                    it.cancel()
                    quoteSubscription = null
                }
            }
        }
        // After becoming visible, the account, asset, funding, trade and voucher data are
        // reloaded.
        if (visible && (getUI() as PerpetualContractTradeV2Fragment).isPageVisible()) {
            loadPositionInfo((getUI() as PerpetualContractTradeV2Fragment).tokenId)
            loadAssetList((getUI() as PerpetualContractTradeV2Fragment).tokenId)
            loadFundingInfo((getUI() as PerpetualContractTradeV2Fragment).symbolId)
            loadRecentTrades((getUI() as PerpetualContractTradeV2Fragment).symbolId)
            VoucherApi.fetchVoucherCheck(PerpetualTradeCallback(this, 13))
            loadAccountInfo()
        }
    }

    /** The page this presenter serves; null before attach. */
    override fun getUI(): PerpetualContractTradeV2Fragment? = super.getUI() as PerpetualContractTradeV2Fragment?

    // The order and position replies (PerpetualTradeCallback) fill these lists under their own names.
    @Suppress("UNCHECKED_CAST")
    var positions: MutableList<io.bhex.sdk.trade.futures.bean.FuturesPositionOrder>
        get() = holdList as MutableList<io.bhex.sdk.trade.futures.bean.FuturesPositionOrder>
        set(value) { holdList = value as MutableList<Any> }

    /**
     * Unchecked casts over the Any-typed lists. A wrong element type surfaces only when an element
     * is read. Each setter replaces the backing list.
     */
    @Suppress("UNCHECKED_CAST")
    var limitOrders: MutableList<io.bhex.sdk.trade.futures.bean.FuturesOrderResponse>
        get() = generalEntrustList as MutableList<io.bhex.sdk.trade.futures.bean.FuturesOrderResponse>
        set(value) { generalEntrustList = value as MutableList<Any> }

    @Suppress("UNCHECKED_CAST")
    var stopOrders: MutableList<io.bhex.sdk.trade.futures.bean.FuturesOrderResponse>
        get() = planningEntrustList as MutableList<io.bhex.sdk.trade.futures.bean.FuturesOrderResponse>
        set(value) { planningEntrustList = value as MutableList<Any> }

    @Suppress("UNCHECKED_CAST")
    var otherOrders: MutableList<io.bhex.sdk.trade.futures.bean.FuturesOrderResponse>
        get() = stopProfitLossList as MutableList<io.bhex.sdk.trade.futures.bean.FuturesOrderResponse>
        set(value) { stopProfitLossList = value as MutableList<Any> }

    /** Order configs by symbol id, and risk limits by symbol id + side. */
    val orderConfigs get() = orderCache
    /**
     * The risk-limit map shares its storage with orderIndex, so switchSymbol clears it too.
     */
    val riskLimits get() = orderIndex

    // The 20-level book builder (DepthBookWorker) reads the depth state under these names: the
    // depth updates, the latest built book, the raw ask/bid levels, the run flag and the page.
    @Suppress("UNCHECKED_CAST")
    val contractDepthQueue get() = messageQueue as LinkedBlockingQueue<io.bhex.sdk.quote.bean.DepthDataBean>

    /**
     * Typed view of latestTickQueue. Its setter replaces the queue object, keeping whatever
     * capacity the new queue has.
     */
    @Suppress("UNCHECKED_CAST")
    var contractBookQueue: ArrayBlockingQueue<app.zalmevik.DepthSnapshot>
        get() = latestTickQueue as ArrayBlockingQueue<app.zalmevik.DepthSnapshot>
        set(value) { latestTickQueue = value as ArrayBlockingQueue<Any> }

    /**
     * The setter swaps in a new map, and clearQueues does not touch it.
     */
    @Suppress("UNCHECKED_CAST")
    var contractAskLevels: TreeMap<String, String>
        get() = sortedTickersA as TreeMap<String, String>
        set(value) { sortedTickersA = value as TreeMap<Any, Any> }

    @Suppress("UNCHECKED_CAST")
    var contractBidLevels: TreeMap<String, String>
        get() = sortedTickersB as TreeMap<String, String>
        set(value) { sortedTickersB = value as TreeMap<Any, Any> }

    /**
     * Read-only alias of active for the workers.
     */
    val running get() = active
    /**
     * Returns the page, or null when it is not attached.
     */
    fun view() = getUI()

    /** The leverage of symbolId was set: its order config (leverage and limits) is loaded again. */
    fun refreshLeverage(symbolId: String) {
        if (!AppGlobals.isLoggedIn()) return
        // Returns without a request when no page is attached. The given symbolId is used rather
        // than the page's current symbol.
        val fragment = getUI() ?: return
        FuturesApi.fetchCreateOrderConfig(fragment.exchangeId, symbolId, PerpetualTradeCallback(this, 10))
    }
}
