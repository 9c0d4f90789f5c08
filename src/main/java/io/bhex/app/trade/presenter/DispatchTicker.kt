/*
 * Applies a ticker update to the signals fragment. It drops the update when the current pair is
 * not the symbol it was built for, or when the ticker names another symbol. Otherwise it stores
 * the last price and shows it colored by its change against the open. When the list has more than
 * 20 items, it refreshes the quote row at index 20, then refreshes the panel.
 */
package io.bhex.app.trade.presenter

import android.view.View
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment
import io.bhex.app.utils.AppUtils
import io.bhex.sdk.data_manager.RateManager
import io.bhex.sdk.quote.bean.TickerBean
import kotlin.jvm.internal.Lambda
import app.zalmevik.MarketQuote

internal class DispatchTicker(
    private val symbolId: String,
    private val ticker: TickerBean
) : Lambda<Unit>(1), (FollowTradeSignalsView) -> Unit {
    override fun invoke(ui: FollowTradeSignalsView) {
        val fragment = ui as FollowTradeSignalsFragment
        val coinPair = fragment.coinPair
        if (coinPair?.symbolId != symbolId) return
        val tickerBean = ticker
        // A null or empty ticker symbol is accepted, because the check above already matched the
        // pair.
        if (!tickerBean.s.isNullOrEmpty() && tickerBean.s != fragment.coinPair?.symbolId) return
        fragment.lastPrice = tickerBean.c ?: ""
        fragment.signalsBinding().lastPriceText.visibility = View.VISIBLE
        fragment.signalsBinding().lastPriceText.text = AppUtils.formatValue(tickerBean.c)
        fragment.signalsBinding().lastPriceText.setTextColor(
            AppUtils.colorForChange(fragment.requireContext(), tickerBean.c, tickerBean.o)
        )
        if (fragment.depthItems.size > 20) {
            val lastPrice = AppUtils.formatPriceByDigit(coinPair?.priceDigit ?: 0, tickerBean.c)
            val baseTokenPrice = coinPair?.baseTokenFutures?.displayTokenId
            // The legal price stays empty when the base token has no display id; otherwise the
            // converted amount is formatted with 4 digits.
            val baseTokenAmount = if (!baseTokenPrice.isNullOrEmpty()) {
                RateManager.formatAmount(
                    4,
                    RateManager.convertAmount(baseTokenPrice, tickerBean.c)
                )
            } else ""
            (fragment.depthItems[20] as MarketQuote).apply {
                this.lastPrice = lastPrice
                this.legalPrice = baseTokenAmount
                this.change = AppUtils.calculateChangeRate(tickerBean.c, tickerBean.o).toString()
            }
            fragment.adapter?.notifyDataSetChanged()
        }
        fragment.refreshPanel()
        fragment.refreshPanel()
    }
}
