/*
 * One object serves several callbacks for FollowTradeSignalsFragment: pull-to-refresh, leverage
 * text input, list selection, order-book price taps and the price slider. mode decides which list
 * onItemSelected handles. Slider writes share the fragment's isPriceUpdating flag with
 * PriceTextWatcher, so programmatic price text is not sanitised again. Most handlers finish with
 * fragment.updateSummary to recompute the displayed summary.
 */
package io.bhex.app.trade.ui.zalmevik

import app.alertview.OnItemSelectedListener
import book.BookEntry
import app.clicks.OffsetListener
import com.alibaba.fastjson.JSON
import com.ie.exchange.R
import io.bhex.app.trade.presenter.FollowTradeCallback
import io.bhex.app.trade.presenter.FollowTradeSignalsPresenter
import io.bhex.app.trade.presenter.LeaderProjectCallback
import io.bhex.app.trade.ui.TextCallback
import io.bhex.app.utils.`ContractUnitConverter$ContractDisplayUnit` as ContractDisplayUnit
import io.bhex.app.utils.IntResultCallback
import io.bhex.sdk.account.bean.CommonConfig
import java.math.BigDecimal
import java.math.RoundingMode
import app.tls.AppUtils
import price.PriceListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.refresh.LoadListener
import app.request.AssetApi
import app.support.UserManager

class FollowTradeSignalsListener(
        val fragment: FollowTradeSignalsFragment,
        val mode: Int
) :
        PriceListener,
        OffsetListener,
        LoadListener,
        IntResultCallback,
        OnItemSelectedListener,
        TextCallback
{
    override fun onRefresh(refreshContent: RefreshLayout) {
        val presenter = fragment.presenter as FollowTradeSignalsPresenter?
        if (presenter != null) {
            val exchangeId = fragment.coinPair?.exchangeId
            val symbolId = fragment.coinPair?.symbolId
            presenter.depthPending = true
            presenter.subscribeSymbolFeeds(exchangeId, symbolId)
            presenter.subscribeDepth(exchangeId, symbolId)
            presenter.requestUserInfo()
            // Leader overview is fetched with status "ACTIVE" for the same ids.
            AppUtils.fetchLeaderOverview("ACTIVE", LeaderProjectCallback(presenter, exchangeId, symbolId))
        }
        // Runs even when the presenter is null, so the fragment's own data still reloads.
        fragment.refreshData()
    }

    override fun onInput(text: String?) {
        // Null or empty input changes nothing.
        if (!text.isNullOrEmpty()) {
            // "X" is appended only once: "5" becomes "5X", and "5X" stays as it is.
            fragment.binding().quantityView.setText(
                    if (text.endsWith("X")) text else text + "X"
            )
            fragment.updateSummary()
            val presenter = fragment.presenter as FollowTradeSignalsPresenter?
            val symbolId = fragment.coinPair?.symbolId
            // Tradable symbols are queried only for an active leader project and a non-empty
            // symbol id; a missing leaderProject sends project id 0.
            if (presenter != null && presenter.leaderProjectActive && !symbolId.isNullOrEmpty()) {
                val projectId = presenter.leaderProject?.projectId ?: 0L
                AssetApi.queryTradableSymbols(projectId, FollowTradeCallback(presenter, symbolId, 0), symbolId)
            }
        }
    }

    override fun onItemSelected(position: Int) {
        // Mode 3 is the time-in-force list; every other mode is the contract display unit list.
        when (mode) {
            3 -> {
                // Position 0 and any unlisted position fall back to "GTC".
                fragment.timeInForce = when (position) {
                    1 -> "MAKER"
                    2 -> "IOC"
                    3 -> "FOK"
                    else -> "GTC"
                }
                // "MAKER" shows the localised maker-only label; other codes are shown raw.
                fragment.binding().orderTypeView.setText(
                        if (fragment.timeInForce == "MAKER") {
                            fragment.getString(R.string.string_only_maker)
                        } else {
                            fragment.timeInForce
                        }
                )
            }
            else -> if (position != -1) {
                val config: CommonConfig = UserManager.getInstance().getCommonConfig()
                config.setContractDisplayUnit(
                        when (position) {
                            0 -> ContractDisplayUnit.USDT.code
                            1 -> ContractDisplayUnit.COIN.code
                            else -> ContractDisplayUnit.LOT.code
                        }
                )
                val presenter = fragment.presenter as FollowTradeSignalsPresenter?
                if (presenter != null) {
                    // The unit is set on the config before the presenter check, so it changes
                    // locally even when nothing is saved.
                    val ext = JSON.toJSONString(config)
                    com.bumptech.glide.CommonHelper.saveSettings(ext, FollowTradeCallback(ext, presenter))
                }
            }
        }
    }

    override fun onPriceSelected(item: BookEntry?, price: String?, amount: String?, total: String?) {
        // Placeholder, "--" or empty prices are skipped, and a price in MARKET mode is never
        // filled in.
        if (
                !price.isNullOrEmpty() &&
                price != fragment.getString(R.string.string_placeholder) &&
                price != "--" &&
                fragment.priceMode != FollowTradeSignalsFragment.PriceMode.MARKET
        ) {
            fragment.binding().limitPriceView.setPrice(price)
            fragment.updateSummary()
        }
    }

    override fun onOffset(factor: Float) {
        // Returns while a price write is already in progress.
        if (fragment.isPriceUpdating) {
            return
        }
        // factor 0.375 becomes 37.5, truncated to 37, giving "37%"; factor 1.2 gives 120, passed
        // to coerceInRange with limits 0 and 100.
        val percent = id.AppUtils.coerceInRange(
                BigDecimal(factor.toDouble())
                        .multiply(BigDecimal("100"))
                        .setScale(0, RoundingMode.DOWN)
                        .toInt(),
                0,
                100
        )
        // The flag makes PriceTextWatcher return early during this write, so updateSummary is
        // called here instead.
        fragment.isPriceUpdating = true
        fragment.binding().priceInput.setPrice("$percent%")
        fragment.isPriceUpdating = false
        fragment.updateSummary()
    }
}
