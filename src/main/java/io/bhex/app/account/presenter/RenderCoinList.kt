/*
 * View action that fills the recharge coin list screen from precomputed lists, toggling the empty
 * and list areas, the header sections and the three adapters on RechargeCoinListActivity. The
 * searching flag hides the popular section and header text and picks the empty-state message.
 * History comes from the presenter's static coin history only when not searching.
 */
package io.bhex.app.account.presenter

import android.view.View
import com.ie.exchange.R
import io.bhex.app.account.ui.RechargeCoinListActivity
import io.bhex.sdk.quote.bean.QuoteTokensBean
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse

internal class RenderCoinList(
    private val filtered: List<QuoteTokensBean.TokenItem>,
    private val popular: List<QuoteTokensBean.TokenItem>,
    private val searching: Boolean,
    private val presenter: RechargeCoinListPresenter
) : (RechargeCoinView) -> Unit {
    override fun invoke(it: RechargeCoinView) {
        val coins = filtered
        val popularCoins = popular
        // While searching, history is forced empty, so the history section below is hidden as
        // well.
        val history = if (searching) emptyList<String>() else RechargeCoinListPresenter.getCoinHistory()
        // The binding fields are cast to concrete view types; re-enabling the first control and
        // hiding the dispatcher target reverses what ShowLoadingCoinsState set.
        val act = it as RechargeCoinListActivity
        (act.binding.rangeFillPaint as View).isEnabled = true
        ((act.binding.yearTodayStyle as app.support.Dispatcher).target as View).visibility = View.GONE
        (act.binding.dayStyle as View).visibility = if (coins.isEmpty()) View.VISIBLE else View.GONE
        (act.binding.dayInvalidStyle as View).visibility = if (coins.isEmpty()) View.GONE else View.VISIBLE
        (act.binding.yearSelectedStyle as android.widget.ImageView).setImageResource(R.drawable.ic_recharge_empty)
        (act.binding.daySelectedStyle as android.widget.TextView).setText(
            if (searching) R.string.recharge_search_no_results else R.string.recharge_coins_empty
        )
        (act.binding.dayTodayStyle as View).visibility = View.GONE
        act.header.historyLayout.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        act.header.popularLayout.visibility = if (searching) View.GONE else View.VISIBLE
        act.header.headerText.visibility = if (searching) View.GONE else View.VISIBLE
        // Each history coin string is wrapped in a new CoinItem with only coin set, so two history
        // entries give two items.
        val historyCoins = ArrayList<WithdrawalCoinsResponse.CoinItem>(history.size)
        for (coin in history) {
            val item = WithdrawalCoinsResponse.CoinItem()
            item.coin = coin
            historyCoins.add(item)
        }
        act.historyAdapter.setNewData(historyCoins)
        act.popularAdapter.setNewData(popularCoins)
        act.coinsAdapter.setNewData(coins)
    }
}
