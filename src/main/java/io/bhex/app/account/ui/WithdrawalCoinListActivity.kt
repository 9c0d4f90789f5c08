/*
 * Lets the user pick a coin from a list, recent picks or a search. The views are bound in
 * onInitViews, and onContentViewSet then adds the listeners and asks the presenter for the
 * history. The lateinit binding throws if it is read before onInitViews has run. Each keystroke
 * schedules a search through mainHandler and drops the one scheduled before it. The presenter
 * calls showCoins, showSearchResult and showHistory back with its results.
 */
package io.bhex.app.account.ui

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import com.ie.exchange.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.bhex.app.account.adapter.WithdrawalCoinAdapter
import io.bhex.app.account.adapter.WithdrawalCoinHistoryAdapter
import io.bhex.app.account.presenter.WithdrawalCoinListPresenter
import io.bhex.app.account.presenter.WithdrawalCoinListView
import io.bhex.app.base.BaseActivity
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse

/**
 * Picks the coin to withdraw. With the extra key_picker_mode the chosen coin goes back as
 * "result_coin" instead of opening the withdraw screen; key_preset_coins then lists the coins to
 * offer in place of the server list.
 */
class WithdrawalCoinListActivity : BaseActivity<WithdrawalCoinListPresenter, WithdrawalCoinListView>(),
    WithdrawalCoinListView {

    /** The views the click listeners reach. */
    class Binding(val keywordInput: EditText, val recyclerView: RecyclerView, val historyRecyclerView: RecyclerView, val historyLayout: View)

    lateinit var binding: Binding
    val coinAdapter = WithdrawalCoinAdapter(ArrayList(), false)
    val historyAdapter = WithdrawalCoinHistoryAdapter(ArrayList(), false)
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The last scheduled search, kept so that the next keystroke or onDestroy can cancel it before
     * it runs.
     */
    var pendingSearch: AccountActionRunnable? = null

    /**
     * The extra is read again on every call and is false when it is absent.
     */
    fun isPickerMode(): Boolean = intent.getBooleanExtra("key_picker_mode", false)

    override fun createPresenter(): BaseAppCompatActivity<*> {
        val presenter = WithdrawalCoinListPresenter()
        // Preset coins stand in for the server list, so loadCoins shows them without a request.
        @Suppress("UNCHECKED_CAST")
        val preset = intent.getSerializableExtra("key_preset_coins") as ArrayList<WithdrawalCoinsResponse.CoinItem>?
        if (isPickerMode() && preset != null) {
            // Preset coins are used only in picker mode, so outside it any key_preset_coins extra
            // is ignored.
            presenter.cachedCoins = preset
        }
        return presenter
    }

    override fun createView(): ActiveCheckable = this

    override fun getLayoutId(): Int = R.layout.activity_withdrawal_coin_list

    override fun onInitViews() {
        binding = Binding(
            findViewById(R.id.keywordInput),
            findViewById(R.id.recyclerView),
            findViewById(R.id.historyRecyclerView),
            findViewById(R.id.historyLayout)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = coinAdapter
        // Recent picks scroll in one horizontal row above the main list.
        binding.historyRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.historyRecyclerView.adapter = historyAdapter
    }

    override fun onContentViewSet() {
        // History items use click kind 0, while the coin list and pull-to-refresh share kind 1.
        historyAdapter.setOnItemClickListener(WithdrawalCoinClickListener(this, 0))
        coinAdapter.setOnItemClickListener(WithdrawalCoinClickListener(this, 1))
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(WithdrawalCoinClickListener(this, 1))
        findViewById<View>(R.id.clearHistory).setOnClickListener {
            (presenter as WithdrawalCoinListPresenter).clearHistory()
        }
        // Searches run 300 ms after the last keystroke.
        binding.keywordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only text that stays unchanged for 300 ms is searched. For example, typing "b"
                // and then "bt" 100 ms later cancels the "b" search, so only "bt" runs, 300 ms
                // after the second keystroke.
                pendingSearch?.let { mainHandler.removeCallbacks(it) }
                // Kind 2 carries the typed text, which is null when the Editable is null.
                pendingSearch = AccountActionRunnable(this@WithdrawalCoinListActivity, s?.toString(), 2).also {
                    mainHandler.postDelayed(it, 300)
                }
            }
        })
        (presenter as WithdrawalCoinListPresenter).refreshHistory()
    }

    override fun showCoins(coins: List<WithdrawalCoinsResponse.CoinItem>?) {
        // The list is copied into a new ArrayList, and null becomes an empty list.
        coinAdapter.setNewData(ArrayList(coins.orEmpty()))
    }

    override fun showSearchResult(coins: List<WithdrawalCoinsResponse.CoinItem>?) {
        coinAdapter.setNewData(ArrayList(coins.orEmpty()))
    }

    override fun showHistory(coins: List<WithdrawalCoinsResponse.CoinItem>?) {
        historyAdapter.setNewData(ArrayList(coins.orEmpty()))
        // The history row is hidden when the list is null or empty.
        binding.historyLayout.visibility = if (coins.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onHistoryCleared() {
        // Clearing reuses showHistory with an empty list, which also hides the history row.
        showHistory(emptyList())
    }

    override fun onDestroy() {
        // A search still waiting in the handler would otherwise run after the screen is destroyed.
        pendingSearch?.let { mainHandler.removeCallbacks(it) }
        super.onDestroy()
    }
}
