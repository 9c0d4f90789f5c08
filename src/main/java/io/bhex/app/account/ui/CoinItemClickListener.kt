package io.bhex.app.account.ui

import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import io.bhex.sdk.quote.bean.QuoteTokensBean
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse

/**
 * Taps in the deposit coin list. source 0 is the main list and 1 the popular/search list, both
 * of which open the coin; source 2 is the search history, whose entry goes into the search box.
 */
class CoinItemClickListener(
    val activity: RechargeCoinListActivity,
    val source: Int
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val selected = adapter.data.getOrNull(position) ?: return
        when (source) {
            SOURCE_HISTORY -> {
                if (selected is WithdrawalCoinsResponse.CoinItem) {
                    val coin = selected.coin ?: ""
                    val search = activity.binding.rangeFillPaint as EditText
                    search.setText(coin)
                    search.setSelection(coin.length)
                }
            }

            else -> {
                if (selected is QuoteTokensBean.TokenItem) {
                    activity.selectCoin(selected)
                }
            }
        }
    }

    companion object {
        private const val SOURCE_HISTORY = 2
    }
}
