/*
 * A holder whose fields target, owner, helper, state and attached mean different things depending
 * on the constructor used. The trade-fragment constructor stores an order that onConfirm submits
 * on a margin or coin trade fragment. The tab constructor links a TabLayout to a ViewPager2. The
 * cache constructor wraps an OkHttp cache editor for a one-time abort. The call constructor wraps
 * a call, exchange finder and codec to read responses and record failures. The string constructor
 * only stores its values. Each method casts the fields to the types it expects, so only the
 * methods that match the constructor work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.bhex.app.trade.ui

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import io.bhex.app.utils.ActionCallback
import market.TabSelectListener
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import java.io.IOException
import java.net.SocketException
import com.google.android.material.tabs.TabLayoutMediator

class TaskHolder : ActionCallback {
    /**
     * Set once per constructor: the trade constructor copies its type argument, and the others fix
     * it to 2, 3, 4 or 5. Only onConfirm branches on it.
     */
    val kind: Int

    @JvmField
    val target: Any?
    @JvmField
    val owner: Any?
    @JvmField
    val helper: Any?
    @JvmField
    var state: Any? = null
    /**
     * Meaning depends on the constructor: the order flag for trade and string holders, the
     * already-attached guard for tabs, the done guard for the cache abort, and a failure mark set
     * by trackFailure.
     */
    @JvmField
    var attached = false

    /**
     * With type 0, state must be a MarginTradeFragment; with any other type, a CoinTradeFragment,
     * or onConfirm fails its cast.
     */
    constructor(
        fragment: BaseTradeFragment<*, *>,
        flag: Boolean,
        orderQty: String?,
        plan: String?,
        parameters: String?,
        type: Int
    ) {
        kind = type
        state = fragment
        attached = flag
        target = orderQty
        owner = plan
        helper = parameters
    }




    /**
     * Both branches read marketMode, exchangeId and symbolId from the fragment and pass them with
     * the three strings and the flag; only the fragment type and the method called differ. The
     * three strings must be non-null, or their casts throw.
     */
    override fun onConfirm() {
        when (kind) {
            0 -> {
                val tradeFragment = state as MarginTradeFragment
                val side = tradeFragment.marketMode
                val bookTicker = tradeFragment.exchangeId
                val baseCoin = tradeFragment.symbolId
                val thirdKey = attached
                tradeFragment.submitOrder(
                    bookTicker,
                    baseCoin,
                    target as String,
                    owner as String,
                    helper as String,
                    thirdKey,
                    side
                )
            }
            else -> {
                val tradeFragment3 = state as CoinTradeFragment
                val side = tradeFragment3.marketMode
                val bookTicker = tradeFragment3.exchangeId
                val baseCoin = tradeFragment3.symbolId
                val thirdKey = attached
                tradeFragment3.placeOrder(
                    bookTicker,
                    baseCoin,
                    target as String,
                    owner as String,
                    helper as String,
                    thirdKey,
                    side
                )
            }
        }
    }

    override fun onCancel2() {
    }

    /**
     * attached is checked and set under the cache's lock, so the body runs at most once; an
     * IOException from abort() is swallowed.
     */
    fun cancelSafely() {
        synchronized(state as okhttp3.Cache) {
            if (attached) {
                return
            }
            attached = true
        }
        // The sink is closed outside the lock, so only the check and setting of the flag are
        // serialized.
        httputil.HttpUtil.closeQuietly(owner as okio.Sink)
        try {
            (target as okhttp3.internal.cache.DiskLruCache.Editor).abort()
        } catch (e: IOException) {
            // ignored
        }
    }

    /**
     * Wires things in order: pager callback, tab-selected listener and adapter observer; then it
     * builds the tabs and moves the tab strip to the pager's current item.
     */
    fun attach() {
        if (attached) {
            throw java.lang.IllegalStateException("TabLayoutMediator is already attached")
        }
        val viewPager = owner as ViewPager2
        state = viewPager.adapter
        // Throwing here leaves attached false, so attach can be called again once the pager has an
        // adapter.
        if (state == null) {
            throw java.lang.IllegalStateException(
                "TabLayoutMediator attached before ViewPager2 has an adapter"
            )
        }
        attached = true

        // Add our OnPageChangeCallback to the ViewPager
        val tabLayout = target as TabLayout
        val onPageChangeCallback = androidx.viewpager2.adapter.TabPageCallback(3, tabLayout)
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        tabLayout.addOnTabSelectedListener(TabSelectListener(14, viewPager))

        // Populate tabs from the pager adapter and observe its changes
        val pagerAdapter = state as androidx.recyclerview.widget.RecyclerView.Adapter<*>
        pagerAdapter.registerAdapterDataObserver(androidx.recyclerview.widget.TabRefreshObserver(2, this))
        populateTabs()

        // Update the scroll position to match the ViewPager's current item
        tabLayout.setScrollPosition(viewPager.currentItem, 0f, true)
    }

    /**
     * Rebuilds the tabs from scratch: it clears them, stops with no tabs while no adapter is
     * stored, then has the strategy configure one tab per adapter item and adds each tab
     * unselected.
     */
    fun populateTabs() {
        val tabLayout = target as TabLayout
        tabLayout.removeAllTabs()
        val adapter =
            state as androidx.recyclerview.widget.RecyclerView.Adapter<*>? ?: return
        val adapterCount = adapter.itemCount
        for (i in 0 until adapterCount) {
            val tab = tabLayout.newTab()
            (helper as TabLayoutMediator.TabConfigurationStrategy).onConfigureTab(tab, i)
            tabLayout.addTab(tab, false)
        }

        // Make sure we reflect the currently set Item
        if (adapterCount > 0) {
            val lastItem = tabLayout.tabCount - 1
            // Example: the pager is on item 5 but the adapter now has 3 items, so lastItem is 2
            // and tab 2 is selected; the select call is skipped when that tab is already selected.
            val currItem = Math.min((owner as ViewPager2).currentItem, lastItem)
            if (currItem != tabLayout.selectedTabPosition) {
                tabLayout.selectTab(tabLayout.getTabAt(currItem), true)
            }
        }
    }

    /**
     * The failure is recorded before messageDone is called.
     */
    fun completeBody(requestDone: Boolean, responseDone: Boolean, e: IOException?): IOException? {
        if (e != null) {
            trackFailure(e)
        }
        val call = target as okhttp3.internal.connection.RealCall
        // The call's exchange must be set here, or the !! throws.
        return call.messageDone(call.exchange!!, responseDone, requestDone, e)
    }

    @Throws(SocketException::class)
    fun newConnection(): okhttp3.internal.connection.ExchangeWebSocketStreams {
        val call = target as okhttp3.internal.connection.RealCall
        // timeoutEarlyExit makes this a one-time call: it is set below, and a second call throws.
        if (call.timeoutEarlyExit) {
            throw java.lang.IllegalStateException("Check failed.")
        }

        call.timeoutEarlyExit = true
        call.timeout().exit()

        val connection = (helper as okhttp3.internal.http.ExchangeCodec).connection
        val rawSocket = connection.socket!!
        val source = connection.source!!
        val sink = connection.sink!!
        rawSocket.soTimeout = 0
        connection.noNewExchanges()
        return okhttp3.internal.connection.ExchangeWebSocketStreams(source, sink, this)
    }

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): okhttp3.Response.Builder? {
        try {
            val result = (helper as okhttp3.internal.http.ExchangeCodec).readResponseHeaders(expectContinue)
            result?.exchange = (target as okhttp3.internal.connection.RealCall).exchange
            return result
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    /**
     * Marks this holder as failed and reports the error to the finder, then updates the
     * connection's counters under the connection's own lock. Other HTTP/2 errors leave the
     * connection as it is.
     */
    fun trackFailure(e: IOException) {
        attached = true
        (owner as okhttp3.internal.connection.ExchangeFinder).trackFailure(e)
        val connection = (helper as okhttp3.internal.http.ExchangeCodec).connection
        val call = target as okhttp3.internal.connection.RealCall
        synchronized(connection) {
            if (e is StreamResetException) {
                val errorCode = e.errorCode
                // A single refused stream only bumps refusedStreamCount; the second marks noNewExchanges and bumps routeFailureCount.
                if (errorCode == ErrorCode.REFUSED_STREAM) {
                    connection.refusedStreamCount++
                    if (connection.refusedStreamCount > 1) {
                        connection.noNewExchanges = true
                        connection.routeFailureCount++
                    }
                } else if (errorCode != ErrorCode.CANCEL || !call.canceled) {
                    connection.noNewExchanges = true
                    connection.routeFailureCount++
                }
            } else if (connection.http2Connection == null || e is ConnectionShutdownException) {
                connection.noNewExchanges = true

                // A connection that never completed an exchange also reports its route as failed
                // to the client and counts a route failure.
                if (connection.successCount == 0) {
                    connection.connectFailed(call.client, connection.route, e)
                    connection.routeFailureCount++
                }
            }
        }
    }



    private fun emptyHook() {
    }

    private fun emptyCallback() {
    }

    @Throws(IOException::class)
    fun openResponseBody(response: okhttp3.Response): okhttp3.ResponseBody {
        val codec = helper as okhttp3.internal.http.ExchangeCodec
        return try {
            val contentType = response.header("Content-Type")
            val contentLength = codec.reportedContentLength(response)
            val source = codec.openResponseBodySource(response)
            val dSource = (target as okhttp3.internal.connection.RealCall).exchange!!.ResponseBodySource(source, contentLength)
            okhttp3.internal.http.RealResponseBody(contentType, contentLength, okio.RealBufferedSource(dSource))
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    /**
     * kind 4: a network exchange, used by completeBody, newConnection, readResponseHeaders,
     * openResponseBody and trackFailure.
     */
    constructor(
        call: okhttp3.internal.connection.RealCall,
        finder: okhttp3.internal.connection.ExchangeFinder,
        codec: okhttp3.internal.http.ExchangeCodec
    ) {
        kind = 4
        target = call
        owner = finder
        helper = codec
        // state holds codec.connection from construction; trackFailure reads connection again and locks on that
        // result.
        state = codec.connection
    }

    /**
     * kind 5: stores four optional strings and a flag, with the fourth string going into state.
     */
    constructor(first: String?, second: String?, third: String?, fourth: String?, flag: Boolean) {
        kind = 5
        target = first
        owner = second
        helper = third
        state = fourth
        attached = flag
    }

    /**
     * kind 2: a tab and pager link; state stays null and attached stays false until attach runs.
     */
    constructor(tabLayout: TabLayout, viewPager: ViewPager2, strategy: TabLayoutMediator.TabConfigurationStrategy) {
        kind = 2
        target = tabLayout
        owner = viewPager
        helper = strategy
    }

    /**
     * kind 3: opens the editor's sink for index 1 at once and wraps it in a CacheBodySink that
     * holds this holder; cancelSafely later closes that sink and aborts the editor.
     */
    constructor(cache: okhttp3.Cache, editor: okhttp3.internal.cache.DiskLruCache.Editor) {
        kind = 3
        state = cache
        target = editor
        owner = editor.newSink(1)
        helper = okhttp3.CacheBodySink(cache, this, owner as okio.Sink)
    }
}
