/*
 * Serves the withdrawal coin list screen as its refresh listener and its item click handler. Kind
 * 0 handles the search history list by copying a coin into the keyword field. Any other kind
 * handles the coin list: it saves the typed keyword to history, then either returns the coin to
 * the caller or opens the withdraw screen.
 */
package io.bhex.app.account.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.bhex.app.account.presenter.WithdrawalCoinListPresenter
import io.bhex.app.utils.NavigationUtils
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse
import app.refresh.LoadListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

class WithdrawalCoinClickListener(
    val activity: WithdrawalCoinListActivity,
    val kind: Int
) : BaseQuickAdapter.OnItemClickListener, LoadListener {

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        val presenter = activity.presenter as WithdrawalCoinListPresenter
        // Coins are requested only when none are cached, so a pull after a load does not refetch.
        // The indicator is closed after 1000 ms as a success either way.
        if (presenter.cachedCoins == null) presenter.loadCoins()
        (refreshLayout as SmartRefreshLayout).finishRefresh(1000, true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (kind) {
            KIND_HISTORY -> {
                val selected = adapter.data[position]
                // Items that are not CoinItem are ignored.
                if (selected is WithdrawalCoinsResponse.CoinItem) {
                    // A null coin clears the field, and the cursor is placed at the end of the
                    // text.
                    val coin = selected.coin ?: ""
                    (activity.binding.keywordInput as EditText).setText(coin)
                    (activity.binding.keywordInput as EditText).setSelection(coin.length)
                }
            }

            else -> {
                val selected = adapter.data[position]
                if (selected is WithdrawalCoinsResponse.CoinItem) {
                    if (activity.isPickerMode()) {
                        val keyword = (activity.binding.keywordInput as EditText).text.toString().trim()
                        // Blank keywords are not saved to history.
                        if (!TextUtils.isEmpty(keyword)) {
                            (activity.presenter as WithdrawalCoinListPresenter).saveHistory(keyword)
                        }
                        // In picker mode the coin goes back to the caller under "result_coin" with
                        // RESULT_OK, and this screen closes.
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("result_coin", selected.coin)
                        )
                        activity.finish()
                    } else {
                        val keyword = (activity.binding.keywordInput as EditText).text.toString().trim()
                        if (!TextUtils.isEmpty(keyword)) {
                            (activity.presenter as WithdrawalCoinListPresenter).saveHistory(keyword)
                        }
                        // Outside picker mode the withdraw screen opens for the coin, and this
                        // screen stays open.
                        NavigationUtils.startWithdraw(activity, selected.coin, "")
                    }
                }
            }
        }
    }

    companion object {
        private const val KIND_HISTORY = 0
    }
}
