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

/**
 * Each constructor sets kind and fills target, owner, helper, state and attached with different
 * types. Every method casts them for one of these roles, so calling a method meant for another
 * role throws ClassCastException.
 */
class TaskHolder : ActionCallback {
    val kind: Int

    @JvmField
    val target: Any?
    @JvmField
    val owner: Any?
    @JvmField
    val helper: Any?
    @JvmField
    var state: Any? = null
    @JvmField
    var attached = false

    /**
     * With type 0, state must be a MarginTradeFragment; with any other type, a CoinTradeFragment,
     * or onCancel2 fails its cast.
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
     * Places the order from the stored strings and flag; target, owner and helper must be non-null
     * Strings here.
     */
    override fun onCancel2() {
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

    override fun onConfirm() {
    }

    /**
     * attached is checked and set under the cache's lock, so the body runs at most once; an
     * IOException from a() is swallowed.
     */
    fun cancelSafely() {
        synchronized(state as okhttp3.g_2) {
            if (attached) {
                return
            }
            attached = true
        }
        sf.b.d(owner as eg.y_2)
        try {
            (target as okhttp3.internal.cache.c).a()
        } catch (e: IOException) {
            // ignored
        }
    }

    /**
     * Throws on a second attach or when the pager has no adapter yet; attached is set only after
     * the adapter check passes.
     */
    fun attach() {
        if (attached) {
            throw java.lang.IllegalStateException("TabLayoutMediator is already attached")
        }
        val viewPager = owner as ViewPager2
        state = viewPager.adapter
        if (state == null) {
            throw java.lang.IllegalStateException(
                "TabLayoutMediator attached before ViewPager2 has an adapter"
            )
        }
        attached = true

        // Add our OnPageChangeCallback to the ViewPager
        val tabLayout = target as TabLayout
        val onPageChangeCallback = androidx.viewpager2.adapter.c(3, tabLayout)
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        tabLayout.addOnTabSelectedListener(TabSelectListener(14, viewPager))

        // Populate tabs from the pager adapter and observe its changes
        val pagerAdapter = state as androidx.recyclerview.widget.RecyclerView.Adapter<*>
        pagerAdapter.registerAdapterDataObserver(androidx.recyclerview.widget.q1_2(2, this))
        populateTabs()

        // Update the scroll position to match the ViewPager's current item
        tabLayout.setScrollPosition(viewPager.currentItem, 0f, true)
    }

    /**
     * Without an adapter it returns before adding any tabs; otherwise one tab is added per adapter
     * item.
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
            // Clamps to the last tab; e.g. currentItem 5 with 3 tabs selects index 2.
            val currItem = Math.min((owner as ViewPager2).currentItem, lastItem)
            if (currItem != tabLayout.selectedTabPosition) {
                tabLayout.selectTab(tabLayout.getTabAt(currItem), true)
            }
        }
    }

    /**
     * The failure is recorded before h is called.
     */
    fun completeBody(requestDone: Boolean, responseDone: Boolean, e: IOException?): IOException? {
        if (e != null) {
            trackFailure(e)
        }
        val call = target as okhttp3.internal.connection.i_2
        return call.h(this, responseDone, requestDone, e)
    }

    @Throws(SocketException::class)
    fun newConnection(): okhttp3.internal.connection.k_2 {
        val call = target as okhttp3.internal.connection.i_2
        // j makes this a one-time call: it is set below, and a second call throws.
        if (call.j) {
            throw java.lang.IllegalStateException("Check failed.")
        }

        call.j = true
        call.e.j()

        val connection = (helper as uf.c).h()
        val rawSocket = connection.d!!
        val source = connection.h!!
        val sink = connection.i!!
        // A timeout of 0 removes the read timeout, so reads on the raw socket block until data
        // arrives.
        rawSocket.soTimeout = 0
        connection.k()
        return okhttp3.internal.connection.k_2(source, sink, this)
    }

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): okhttp3.g0_2? {
        try {
            val result = (helper as uf.c).g(expectContinue)
            result?.m = this
            return result
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    fun trackFailure(e: IOException) {
        // attached is set on every failure, before the finder and connection are updated.
        attached = true
        (owner as okhttp3.internal.connection.e_2).c(e)
        val connection = (helper as uf.c).h()
        val call = target as okhttp3.internal.connection.i_2
        synchronized(connection) {
            if (e is StreamResetException) {
                val errorCode = e.errorCode
                // A single refused stream only bumps n; the second marks j and bumps l.
                if (errorCode == ErrorCode.REFUSED_STREAM) {
                    connection.n++
                    if (connection.n > 1) {
                        connection.j = true
                        connection.l++
                    }
                } else if (errorCode != ErrorCode.CANCEL || !call.o) {
                    connection.j = true
                    connection.l++
                }
            } else if (connection.g == null || e is ConnectionShutdownException) {
                connection.j = true

                if (connection.m == 0) {
                    okhttp3.internal.connection.l_2.d(call.a, connection.b_3, e)
                    connection.l++
                }
            }
        }
    }



    private fun emptyHook() {
    }

    private fun emptyCallback() {
    }

    @Throws(IOException::class)
    fun openResponseBody(response: okhttp3.h0_2): okhttp3.i0_2 {
        val codec = helper as uf.c
        return try {
            val contentType = okhttp3.h0_2.c("Content-Type", response)
            val contentLength = codec.d(response)
            val source = codec.e(response)
            val dSource = okhttp3.internal.connection.d_2(this, source, contentLength)
            okhttp3.i0_2(contentType, contentLength, eg.b.d(dSource), 1)
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    constructor(
        call: okhttp3.internal.connection.i_2,
        finder: okhttp3.internal.connection.e_2,
        codec: uf.c
    ) {
        kind = 4
        target = call
        owner = finder
        helper = codec
        // state holds codec.h() from construction; trackFailure calls h() again and locks on that
        // result.
        state = codec.h()
    }

    constructor(first: String?, second: String?, third: String?, fourth: String?, flag: Boolean) {
        kind = 5
        target = first
        owner = second
        helper = third
        state = fourth
        attached = flag
    }

    /**
     * attached starts false and state stays null until attach reads the pager's adapter.
     */
    constructor(tabLayout: TabLayout, viewPager: ViewPager2, strategy: TabLayoutMediator.TabConfigurationStrategy) {
        kind = 2
        target = tabLayout
        owner = viewPager
        helper = strategy
    }

    constructor(cache: okhttp3.g_2, editor: okhttp3.internal.cache.c) {
        kind = 3
        state = cache
        target = editor
        // owner is editor.d(1), and helper wraps the cache, this holder and that owner.
        owner = editor.d(1)
        helper = okhttp3.f_2(cache, this, owner as eg.y_2)
    }
}
