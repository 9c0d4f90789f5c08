/*
 * Drives the follow-trade signals screen, and every view update passes through runOnView.
 * loadFirstScreen starts ticker and depth subscriptions, a user request and the leader overview
 * fetch, and LeaderProjectCallback then triggers requestLeaderProject. Depth messages are moved
 * onto the main looper and dropped until a full snapshot arrives. After that they are buffered,
 * with one delayed flush kept at least 500 ms after lastFlushTime, and a backlog over 50 forces a
 * resubscribe. onUIDestroy clears this shared state and cancels both market subscriptions.
 */
package io.bhex.app.trade.presenter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.Grain
import androidx.viewpager.widget.SortComparator
import app.request.AssetApi
import book.BookEntry
import com.bumptech.glide.AppGlobals
import app.dispatch.TaskRunnable
import app.api.FuturesApi
import app.chars.AppHelper
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import io.bhex.sdk.data_manager.GeneralHelper
import io.bhex.sdk.quote.bean.DepthDataBean
import io.bhex.sdk.quote.bean.TickerListBean
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse
import app.util4.MultiTypeHelper
import app.socket.MarketSubscriptions
import app.base.fragment.ActiveCheckable
import app.base.fragment.FragmentCallbacks
import app.base.fragment.MvpFragment
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayDeque
import java.util.TreeMap

class FollowTradeSignalsPresenter: FragmentCallbacks() {

    /**
     * Both pending flags are cleared together by notifyFirstScreenFinished, which passes their
     * earlier values to the view.
     */
    var tickerPending = false
    var depthPending = false
    var loadingFirstScreen = false
    /**
     * Set by LeaderProjectCallback; requestLeaderProject returns early unless leaderProjectActive
     * is true.
     */
    var leaderProject: LeaderOverviewResponse.LeaderProjectEntry? = null
    var leaderProjectActive = false

    // ───────────────────────── 首屏流程 ─────────────────────────

    /**
     * 加载首屏数据：ticker、深度、用户设置与带单项目状态。
     */
    fun loadFirstScreen(symbol: String?, payload: String?) {
        // Flags are set before subscribing because subscribeSymbolFeeds may call
        // notifyFirstScreenFinished at once, and that call does nothing unless a flag is already
        // set.
        loadingFirstScreen = true
        tickerPending = true
        runOnView { it.showFirstScreenLoading() }
        subscribeSymbolFeeds(symbol, payload)
        subscribeDepth(symbol, payload)
        requestUserInfo()
        // LeaderProjectCallback later passes this same symbol and payload on to
        // requestLeaderProject.
        app.tls.AppUtils.fetchLeaderOverview(
            "ACTIVE",
            LeaderProjectCallback(
                this,
                symbol,
                payload
            )
        )
    }

    fun requestUserInfo() {
        FuturesApi.fetchFundingRates(
            FollowTradeSignalsCallback(
                this,
                1
            )
        )
    }

    fun requestLeaderProject(symbol: String?, payload: String?) {
        // Follow-up requests need an active project set by LeaderProjectCallback and AppGlobals.isLoggedIn()
        // returning true.
        if (!leaderProjectActive || !AppGlobals.isLoggedIn()) return

        // The tradable result is matched on tokenId == payload in FollowTradeCallback. projectId
        // falls back to 0L when no project is stored.
        if (!payload.isNullOrEmpty()) {
            AssetApi.queryTradableSymbols(
                leaderProject?.projectId ?: 0L,
                FollowTradeCallback(
                    this,
                    payload,
                    0
                ),
                payload
            )
        }

        // The order config request runs only when both symbol and payload are present; otherwise
        // it is skipped without notice.
        if (!symbol.isNullOrEmpty() && !payload.isNullOrEmpty()) {
            FuturesApi.fetchCreateOrderConfig(
                symbol,
                payload,
                FollowTradeSignalsCallback(
                    this,
                    2
                )
            )
        }
    }

    // ───────────────────────── Ticker ─────────────────────────

    fun subscribeSymbolFeeds(symbol: String?, payload: String?) {
        // With no symbol or payload no ticker feed can arrive, so the first-screen wait ends here
        // instead.
        if (symbol.isNullOrEmpty() || payload.isNullOrEmpty()) {
            notifyFirstScreenFinished()
            return
        }
        // Type 2 sends FollowTradeCallback into its ticker branch, which calls dispatchTicker with
        // payload as the symbol to match.
        MarketSubscriptions.fetchTickers(
            symbol,
            payload,
            FollowTradeCallback(
                this,
                payload,
                2
            )
        )
        MarketSubscriptions.subscribeRealtimesPair(
            symbol,
            payload,
            GeneralHelper(
                15,
                this,
                payload
            )
        )
    }

    /**
     * 从 ticker 列表中找出当前 symbol 并交给 View。
     */
    fun dispatchTicker(symbol: String?, response: TickerListBean?) {
        // Matches on the s field; a null response, null data or no match returns without updating
        // the view.
        val ticker = response?.data?.firstOrNull { it.s == symbol } ?: return
        runOnView { it.onTicker(symbol, ticker) }
    }

    /**
     * 结束首屏待定状态，并把之前的 ticker / depth 待定标记交给 View。
     */
    fun notifyFirstScreenFinished() {
        // Makes repeated calls harmless. With tickerPending true and depthPending false, the view
        // receives (true, false), and a second call returns here.
        if (!tickerPending && !depthPending) return
        val wasTickerPending = tickerPending
        val wasDepthPending = depthPending
        tickerPending = false
        depthPending = false
        runOnView { it.finishFirstScreenLoading(wasTickerPending, wasDepthPending) }
    }

    // ───────────────────────── Depth ─────────────────────────

    var depthFlushScheduled = false

    /**
     * While true, incremental depth messages are dropped until one with f set arrives.
     */
    var snapshotPending = false

    /**
     * Zero makes the next flush delay 0, because the elapsed time is then far above 500 ms.
     */
    var lastFlushTime = 0L

    /**
     * Latest subscribed pair, reused by onDepthUpdate to resubscribe when the backlog overflows.
     */
    var baseAsset: String? = null
    var quoteAsset: String? = null

    /**
     * Shared by depth re-posts and flush scheduling; cancelPendingFlush clears every post on it at
     * once.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val bidLevels = TreeMap<String, String>(SortComparator(false))
    val askLevels = TreeMap<String, String>(SortComparator(false))
    var depthPrecision = ""
    val pendingDepths = ArrayDeque<DepthDataBean>()

    /**
     * 取消未执行的刷新并清空待处理的深度数据。
     */
    fun cancelPendingFlush() {
        // Removes the scheduled flush and any depth messages re-posted from background threads, so
        // stale data never reaches the buffer.
        mainHandler.removeCallbacksAndMessages(null)
        pendingDepths.clear()
        depthFlushScheduled = false
    }

    fun buildBookEntry(
        isBid: Boolean,
        price: String?,
        volume: String?,
        cumulativeVolume: String?,
        maxVolume: BigDecimal,
        fragment: FollowTradeSignalsFragment
    ): BookEntry {
        // Displayed volumes are converted with the price via calculateValue, while the raw strings
        // are kept as original values.
        val coinPair = fragment.coinPair
        val convertedVolume = AppUtils.calculateValue(coinPair, volume, price)
        val convertedCumulativeVolume = AppUtils.calculateValue(coinPair, cumulativeVolume, price)
        val volumeValue = parseOrZero(volume)
        // Progress is volume divided by maxVolume, rounded up to two places, so 3 against 7 gives
        // 0.43. A maxVolume of zero or less gives 0 and avoids division by zero, and unparsable
        // volume counts as 0.
        val progress = if (maxVolume.compareTo(BigDecimal.ZERO) <= 0) 0.0f else volumeValue.divide(maxVolume, 2, RoundingMode.UP).toFloat()
        val entry = BookEntry()
        entry.setBid(isBid)
        entry.setPrice(price)
        entry.setPriceColor(if (isBid) AppUtils.getBuyColor(activity) else AppUtils.getSellColor(activity))
        entry.setOriginalVolume(volume)
        // Amount digits come from coinPair and fall back to 0 when it is null.
        entry.setVolume(AppUtils.formatNumber(fragment.coinPair?.let { AppUtils.getAmountDigits(it) } ?: 0, convertedVolume))
        entry.setOriginalCumulativeVolume(cumulativeVolume)
        entry.setCumulativeVolume(AppUtils.formatNumber(fragment.coinPair?.let { AppUtils.getAmountDigits(it) } ?: 0, convertedCumulativeVolume))
        entry.setProgressColor(if (isBid) AppUtils.getBuyProgressColor(activity) else AppUtils.getSellProgressColor(activity))
        entry.setProgress(progress)
        entry.setProgressMode(1)
        entry.setShowCumulativeVolume(false)
        return entry
    }

    /**
     * 用占位档位补足 20 档。
     */
    fun fillPlaceholders(entries: ArrayList<BookEntry>, isBid: Boolean) {
        // Pads each side to 20 rows. A list already holding 20 or more rows is left as it is, and
        // padded rows show "--" with empty originals and no progress.
        while (entries.size < 20) {
            val entry = BookEntry()
            entry.setBid(isBid)
            entry.setPrice("--")
            entry.setVolume("--")
            entry.setCumulativeVolume("--")
            entry.setOriginalVolume("")
            entry.setOriginalCumulativeVolume("")
            entry.setPriceColor(if (isBid) AppUtils.getBuyColor(activity) else AppUtils.getSellColor(activity))
            entry.setProgressColor(if (isBid) AppUtils.getBuyProgressColor(activity) else AppUtils.getSellProgressColor(activity))
            entry.setProgress(0.0f)
            entry.setProgressMode(1)
            entries.add(entry)
        }
    }

    /**
     * 订阅深度数据，收到全量快照前忽略增量数据。
     */
    fun subscribeDepth(symbol: String?, payload: String?) {
        // Missing arguments leave the current subscription and its buffers untouched.
        if (symbol.isNullOrEmpty() || payload.isNullOrEmpty()) return
        // 先取消未执行的刷新
        cancelPendingFlush()
        // 记录最新 symbol/payload，供重新订阅使用
        baseAsset = symbol
        quoteAsset = payload
        // Incremental messages are dropped from now on until a full snapshot arrives for the new
        // subscription.
        snapshotPending = true
        MarketSubscriptions.subscribeDepth(
            symbol,
            payload,
            MultiTypeHelper(
                payload,
                this,
                14,
                false
            )
        )
    }

    fun onDepthUpdate(depthData: DepthDataBean) {
        // Off the main thread, the message is re-posted to mainHandler and not handled here, so
        // the buffers below are touched here only on the main thread.
        val onMainThread = Looper.myLooper() == Looper.getMainLooper()
        if (!onMainThread) {
            mainHandler.post(
                TaskRunnable(
                    4,
                    this,
                    depthData
                )
            )
            return
        }
        // Until a snapshot arrives, messages without f are dropped. The first one with f clears
        // older buffered data and starts a fresh sequence.
        if (snapshotPending) {
            if (!depthData.f) {
                depthData.s
                return
            }
            pendingDepths.clear()
            snapshotPending = false
        }
        pendingDepths.addLast(depthData)
        // On the 51st buffered message the stream resubscribes, which sets snapshotPending again
        // so the book is rebuilt from the next snapshot. If the stored pair is empty, no
        // resubscribe happens and the message stays buffered without scheduling a flush.
        if (pendingDepths.size > 50) {
            depthData.s
            val base = baseAsset
            val payload = quoteAsset
            if (!base.isNullOrEmpty() && !payload.isNullOrEmpty()) {
                cancelPendingFlush()
                subscribeDepth(
                    base,
                    payload
                )
                return
            }
        } else if (!depthFlushScheduled) {
            val elapsed = System.currentTimeMillis() - lastFlushTime
            // Keeps flushes 500 ms apart. An elapsed time of 200 gives a delay of 300, and 800
            // gives 0.
            val delay = if (elapsed >= 500L) 0L else 500L - elapsed
            depthFlushScheduled = true
            mainHandler.postDelayed(
                androidx.activity.UiTask(
                    24,
                    this
                ),
                delay
            )
        }
    }

    /**
     * 重置深度缓存与刷新状态。
     */
    fun resetState() {
        // Clearing lastFlushTime makes the first flush after a reset run without delay.
        cancelPendingFlush()
        bidLevels.clear()
        askLevels.clear()
        snapshotPending = false
        lastFlushTime = 0L
    }

    // ───────────────────────── View 门控 ─────────────────────────

    fun runOnView(operation: (FollowTradeSignalsView) -> Unit) {
        // Drops the update when no view is attached or the fragment is inactive, so late callbacks
        // never touch a gone screen.
        val view = getUI() as FollowTradeSignalsView?
        if (view != null && (view as MvpFragment<*, *>).isActive) {
            operation(view)
        }
    }

    /**
     * Clearing leaderProjectActive makes any later requestLeaderProject call return early.
     */
    override fun onUIDestroy() {
        tickerPending = false
        depthPending = false
        loadingFirstScreen = false
        leaderProjectActive = false
        leaderProject = null
        resetState()
        MarketSubscriptions.cancelRealtimes()
        MarketSubscriptions.cancelDepth()
    }

    override fun onUIReady(
        activity: BaseCoreActivity,
        view: ActiveCheckable
    ) {
        // Narrows the view to FollowTradeSignalsView; a view of any other type throws
        // ClassCastException.
        super.onUIReady(
            activity,
            view as FollowTradeSignalsView
        )
    }

    companion object {

        /**
         * 按精度合并价格档位，合并后价格相同的数量累加。
         */
        @JvmStatic
        fun mergeLevels(levels: TreeMap<String, String>, precision: Grain, isBid: Boolean): TreeMap<String, String> {
            // Prices that mergePrice maps to one key share a row with summed volumes, so 2 and 3
            // become "5". An empty volume counts as 0, and a non-numeric string throws
            // NumberFormatException.
            val merged = TreeMap<String, String>(SortComparator(false))
            for ((price, volume) in levels) {
                val mergedPrice = AppUtils.mergePrice(price, precision, isBid)
                val existing = merged[mergedPrice]
                val sum = BigDecimal(if (existing.isNullOrEmpty()) "0" else existing)
                    .add(BigDecimal(if (volume.isEmpty()) "0" else volume)).toPlainString()
                merged[mergedPrice] = sum
            }
            return merged
        }

        /**
         * 解析为正数，非正数或解析失败时返回 null。
         */
        @JvmStatic
        fun parsePositive(value: String?): BigDecimal? {
            try {
                // Null or empty becomes zero and so returns null. "-1" and unparsable text also
                // return null, while "0.5" returns 0.5.
                val decimal = if (!value.isNullOrEmpty()) BigDecimal(value) else BigDecimal.ZERO
                if (decimal > BigDecimal.ZERO) {
                    return decimal
                }
            } catch (e: Exception) {
            }
            return null
        }

        @JvmStatic
        fun parseOrZero(value: String?): BigDecimal {
            return try {
                // Null, empty or unparsable input gives BigDecimal.ZERO, never an exception.
                if (!value.isNullOrEmpty()) BigDecimal(value) else BigDecimal.ZERO
            } catch (e: Exception) {
                BigDecimal.ZERO
            }
        }

        /**
         * 应用档位增量：数量大于 0 写入，否则移除该价格。
         */
        @JvmStatic
        fun applyLevelUpdates(levels: TreeMap<String, String>, updates: List<List<String>>?) {
            // A null update list changes nothing. Each level is read as price then volume, and
            // rows without a price are skipped.
            for (level in updates ?: emptyList()) {
                val price = level.getOrNull(0) ?: ""
                val volume = level.getOrNull(1) ?: ""
                if (price.isEmpty()) {
                    continue
                }
                // A volume such as "2" stores the level, while "0" or an empty volume removes that
                // price. Non-numeric volume throws, because it is not caught here.
                if ((if (TextUtils.isEmpty(volume)) BigDecimal.ZERO else BigDecimal(volume)) > BigDecimal.ZERO) {
                    levels[price] = volume
                    continue
                }
                levels.remove(price)
            }
        }
    }
}
