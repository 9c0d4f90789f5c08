/*
 * Lets the user pick a token to deposit from a searchable list, with a header above it holding a
 * second list and a wrapped row of recent picks. onInitViews looks up every required view, throws
 * if one is missing, and packs them into binding and header. onContentViewSet then wires the
 * clear, retry and clear-history buttons, the search watcher and the item clicks of all three
 * adapters. RechargeCoinListPresenter drives the screen through the RechargeCoinView callbacks,
 * which lead to a loading state, the list render or showError. selectCoin records the pick in the
 * stored history, opens a dialog for the token, and finishes the screen once the dialog reports
 * that it opened.
 */
package io.bhex.app.account.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import app.util.ViewLookup
import app.dispatch2.HttpRequest
import app.support.Dispatcher
import app.views.CalendarStyles
import com.google.android.flexbox.FlexboxLayoutManager
import com.ie.exchange.R
import io.bhex.app.account.adapter.RechargeCoinAdapter
import io.bhex.app.account.adapter.WithdrawalCoinHistoryAdapter
import io.bhex.app.account.presenter.RechargeCoinListPresenter
import io.bhex.app.account.presenter.RechargeCoinView
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.TopBar
import io.bhex.sdk.quote.bean.QuoteTokensBean

/**
 * 选择充值代币页面
 */
class RechargeCoinListActivity :
    BaseActivity<RechargeCoinListPresenter, RechargeCoinView>(), RechargeCoinView {

    /**
     * Holds the main layout's views. Only onInitViews sets it, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CalendarStyles
    /**
     * Holds the views of the header that is inflated above the main list. It is also set only by
     * onInitViews.
     */
    lateinit var header: HttpRequest

    /**
     * coinAdapter fills the main list and carries the header. searchAdapter fills the header's
     * popularRecyclerView, and historyAdapter fills the wrapped history row.
     */
    val coinAdapter = RechargeCoinAdapter(false)
    val searchAdapter = RechargeCoinAdapter(true)
    val historyAdapter = WithdrawalCoinHistoryAdapter(arrayListOf(), false)

    /** 挂起的 Runnable */
    var pendingRunnable: AccountActionRunnable? = null
    /** 选择代币后弹出的对话框 */
    var dialog: androidx.appcompat.app.AlertDialog? = null
    /** 是否已选择代币（防重复点击） */
    var selectionMade = false

    /**
     * Bound to the main looper, so posted work runs on the UI thread. onDestroy removes
     * pendingRunnable from this handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** The names the presenter's render step and the search-box watcher use for these fields. */
    val popularAdapter: RechargeCoinAdapter
        get() = searchAdapter
    val coinsAdapter: RechargeCoinAdapter
        get() = coinAdapter
    val handler: Handler
        get() = mainHandler
    /**
     * Reads and writes the same pendingRunnable field, so whichever name set it, onDestroy still
     * removes it from mainHandler.
     */
    var pendingTask: AccountActionRunnable?
        get() = pendingRunnable
        set(value) {
            pendingRunnable = value
        }

    override fun createPresenter(): BaseAppCompatActivity<*> {
        return RechargeCoinListPresenter()
    }

    override fun createView(): ActiveCheckable {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_coin_list
    }

    /**
     * Before each lookup, the ID is stored in missingId. A null result falls out of the nested ifs
     * to the throw at the end, which names the view that was absent. When every view exists, the
     * method returns early after wiring the adapters. Header views are checked the same way
     * through missingHeaderId.
     */
    override fun onInitViews() {
        val root = findViewById<View>(R.id.rechargeListRoot)
        var missingId = R.id.errorLayout
        // The lookups run under root in a fixed order and stop at the first missing view, so only
        // that one is reported.
        val errorLayout = ViewLookup.findChild(R.id.errorLayout, root) as ScrollView?
        if (errorLayout != null) {
            missingId = R.id.errorMessage
            val errorMessage = ViewLookup.findChild(R.id.errorMessage, root) as TextView?
            if (errorMessage != null) {
                missingId = R.id.inputClear
                val inputClear = ViewLookup.findChild(R.id.inputClear, root) as ImageView?
                if (inputClear != null) {
                    missingId = R.id.listContainer
                    if ((ViewLookup.findChild(R.id.listContainer, root) as FrameLayout?) != null) {
                        missingId = R.id.loadingLayout
                        val loadingView = ViewLookup.findChild(R.id.loadingLayout, root)
                        if (loadingView != null) {
                            // Wraps the loading layout; showError later hides this wrapper's root.
                            val loadingLayout = Dispatcher(2, loadingView as LinearLayout)
                            missingId = R.id.recyclerView
                            val recyclerView = ViewLookup.findChild(R.id.recyclerView, root) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.retryButton
                                val retryButton = ViewLookup.findChild(R.id.retryButton, root) as TextView?
                                if (retryButton != null) {
                                    missingId = R.id.searchEdit
                                    val searchEdit = ViewLookup.findChild(R.id.searchEdit, root) as EditText?
                                    if (searchEdit != null) {
                                        missingId = R.id.stateImage
                                        val stateImage = ViewLookup.findChild(R.id.stateImage, root) as ImageView?
                                        if (stateImage != null) {
                                            missingId = R.id.topBar
                                            if ((ViewLookup.findChild(R.id.topBar, root) as TopBar?) != null) {
                                                binding = CalendarStyles(
                                                    errorLayout, errorMessage, inputClear, loadingLayout,
                                                    recyclerView, retryButton, searchEdit, stateImage
                                                )
                                                // The main list is a plain vertical list; the
                                                // header's own lists get their layout managers
                                                // further down.
                                                recyclerView.layoutManager = LinearLayoutManager(this)

                                                // Inflated with the main RecyclerView as the parent
                                                // for layout params but not attached, because
                                                // coinAdapter attaches it as a header.
                                                val headerView = layoutInflater.inflate(
                                                    R.layout.layout_recharge_coin_header,
                                                    binding.recyclerView as RecyclerView,
                                                    false
                                                )
                                                var missingHeaderId = R.id.clearHistory
                                                val clearHistory = ViewLookup.findChild(R.id.clearHistory, headerView) as ImageView?
                                                if (clearHistory != null) {
                                                    missingHeaderId = R.id.historyContainer
                                                    val historyContainer = ViewLookup.findChild(R.id.historyContainer, headerView) as LinearLayout?
                                                    if (historyContainer != null) {
                                                        missingHeaderId = R.id.historyRecyclerView
                                                        val historyRecyclerView = ViewLookup.findChild(R.id.historyRecyclerView, headerView) as RecyclerView?
                                                        if (historyRecyclerView != null) {
                                                            missingHeaderId = R.id.listTitle
                                                            val listTitle = ViewLookup.findChild(R.id.listTitle, headerView) as TextView?
                                                            if (listTitle != null) {
                                                                missingHeaderId = R.id.popularContainer
                                                                val popularContainer = ViewLookup.findChild(R.id.popularContainer, headerView) as LinearLayout?
                                                                if (popularContainer != null) {
                                                                    missingHeaderId = R.id.popularRecyclerView
                                                                    val popularRecyclerView = ViewLookup.findChild(R.id.popularRecyclerView, headerView) as RecyclerView?
                                                                    if (popularRecyclerView != null) {
                                                                        // The header's root must be a LinearLayout; this
                                                                        // cast throws for any other root type.
                                                                        val headerRoot = headerView as LinearLayout
                                                                        header = HttpRequest(
                                                                            headerRoot, clearHistory, historyContainer,
                                                                            historyRecyclerView, listTitle, popularContainer,
                                                                            popularRecyclerView, 2
                                                                        )
                                                                        // The popular list and the history row live inside
                                                                        // this header, so they scroll together with the main
                                                                        // list.
                                                                        coinAdapter.addHeaderView(headerRoot)
                                                                        (binding.recyclerView as RecyclerView).adapter = coinAdapter

                                                                        (header.popularRecyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)
                                                                        (header.popularRecyclerView as RecyclerView).adapter = searchAdapter

                                                                        // In Flexbox, direction 0 lays items out in a row
                                                                        // and wrap 1 lets them wrap, so history items flow
                                                                        // onto new lines.
                                                                        val topLayoutManager = FlexboxLayoutManager(this)
                                                                        topLayoutManager.flexDirection = 0
                                                                        topLayoutManager.flexWrap = 1
                                                                        (header.historyRecyclerView as RecyclerView).layoutManager = topLayoutManager
                                                                        (header.historyRecyclerView as RecyclerView).adapter = historyAdapter
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached only when a header view is missing. The ID
                                                // is resolved to its resource name so the exception
                                                // states which view is absent.
                                                val resourceName = headerView.resources.getResourceName(missingHeaderId)
                                                throw NullPointerException("Missing required view with ID: " + resourceName)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a main-layout view is missing, with missingId holding the ID that
        // failed.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Uses binding and header, so it depends on onInitViews having run first. Each listener class
     * is told apart by its number. For the search clicks, 0 goes on the clear icon, 1 on retry and
     * 2 on clear history. For the item clicks, 0 goes on the main list, 1 on the header list and 2
     * on history.
     */
    override fun onContentViewSet() {
        (binding.inputClear as ImageView).setOnClickListener(RechargeSearchClickListener(this, 0))
        (binding.retryButton as TextView).setOnClickListener(RechargeSearchClickListener(this, 1))
        (header.clearHistory as ImageView).setOnClickListener(RechargeSearchClickListener(this, 2))
        (binding.searchEdit as EditText).addTextChangedListener(androidx.appcompat.widget.TagTextWatcher(24, this))
        coinAdapter.setOnItemClickListener(CoinItemClickListener(this, 0))
        searchAdapter.setOnItemClickListener(CoinItemClickListener(this, 1))
        historyAdapter.setOnItemClickListener(CoinItemClickListener(this, 2))
    }

    /**
     * 显示错误状态
     */
    fun showError(@StringRes msgResId: Int) {
        (binding.searchEdit as EditText).isEnabled = true
        ((binding.loadingLayout as Dispatcher).root as LinearLayout).visibility = View.GONE
        (binding.recyclerView as RecyclerView).visibility = View.GONE
        (binding.errorLayout as ScrollView).visibility = View.VISIBLE
        (binding.errorMessage as TextView).setText(msgResId)
        (binding.stateImage as ImageView).setImageResource(
            if (msgResId == R.string.recharge_network_timeout) R.drawable.ic_recharge_timeout
            else R.drawable.ic_recharge_load_failed
        )
        (binding.retryButton as TextView).visibility = View.VISIBLE
    }

    /** Shows the error state with the given text; the presenter's failure and timeout steps call this. */
    fun showMessage(@StringRes msgResId: Int) {
        showError(msgResId)
    }

    override fun onDestroy() {
        // Dismisses the dialog so it does not outlive the window, and stops pendingRunnable from
        // running after the screen is gone.
        dialog?.dismiss()
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        val p = presenter
        // Increments the presenter's requestSequence and removes its timeoutTask from the
        // presenter's handler, so that task cannot fire against a destroyed screen. Both happen
        // before super.onDestroy.
        p.requestSequence++
        val task = p.timeoutTask
        if (task != null) {
            p.handler.removeCallbacks(task)
        }
        super.onDestroy()
    }

    /**
     * 选择代币，更新搜索历史并弹出对话框
     */
    fun selectCoin(tokenItem: QuoteTokensBean.TokenItem) {
        // Ignored once a selection has opened, or while the dialog is already showing, so a double
        // tap cannot open two dialogs.
        if (!selectionMade && (dialog?.isShowing != true)) {
            val searchText = (binding.searchEdit as EditText).text.toString()
            // History is updated only for picks made while the search box has text. A pick made
            // with an empty search opens the dialog without being recorded.
            if (searchText.isNotBlank()) {
                // Falls back to tokenId when tokenName is null or blank. If both are missing the
                // name is empty and the stored history is left unchanged.
                val coinName = tokenItem.tokenName?.takeIf { !it.isNullOrBlank() } ?: tokenItem.tokenId ?: ""
                if (coinName.isNotEmpty()) {
                    // Removes entries equal to coinName, puts coinName first and keeps 6. For
                    // example, with [ETH, WBTC, BTC] and pick "BTC" the result is
                    // "BTC,ETH,WBTC".
                    val op = RechargeCoinListPresenter.getCoinHistory()
                        .filter { it != coinName }
                        .toMutableList()
                        .apply { add(0, coinName) }
                        .take(6)
                        .joinToString(",")
                    // Overwrites the whole stored history with one comma-joined string.
                    com.bumptech.glide.AppGlobals.putStringPref("SP_RECHARGE_COIN_HISTORY", op)
                }
            }
            // Hides the keyboard before the dialog appears.
            AppUtils.hideKeyboard(this)
            // Only the onOpened callback sets selectionMade and finishes the screen. Until it
            // runs, the isShowing check alone blocks a repeat.
            dialog = openToken(this, tokenItem, onOpened = {
                selectionMade = true
                finish()
            })
        }
    }

    override fun showCoinsLoading() {
        // The loading state comes from the ShowLoadingCoinsState built here with this activity; no
        // reference to it is kept.
        io.bhex.app.account.presenter.ShowLoadingCoinsState(this)
    }

    override fun showCoins(coins: List<QuoteTokensBean.TokenItem>, popular: List<QuoteTokensBean.TokenItem>, searching: Boolean, keyword: String?) {
        // RenderCoinList receives both lists, the search flag and the presenter, and is then
        // invoked with this activity. The keyword argument is not passed on.
        io.bhex.app.account.presenter.RenderCoinList(coins, popular, searching, presenter)(this)
    }

    override fun showLoadFailed() {
        // Always uses the generic load-failed text, which also selects the load-failed image.
        showError(R.string.recharge_load_failed)
    }

    // A timed-out request gets its own text; any other failure reads as a failed load.
    override fun showLoadError(error: Throwable?) {
        // A null error is not a SocketTimeoutException, so it also gets the load-failed text.
        showError(if (error is java.net.SocketTimeoutException) R.string.recharge_network_timeout else R.string.recharge_load_failed)
    }
}
