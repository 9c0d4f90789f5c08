/*
 * Applies the price mode chosen in an alert menu to the fragment, saves the matching price type as
 * the stored default, and refreshes the fragment's price input.
 */
package io.bhex.app.trade.ui.zalmevik

import app.alertview.AlertCallback
import app.alertview.AlertView
import com.tencent.mmkv.MMKV
import io.bhex.app.enums.PRICE_TYPE
import io.bhex.sdk.data_manager.SettingsManager

class PriceModeSelectListener : AlertCallback {

    private val fragment: FollowTradeSignalsFragment

    constructor(fragment: FollowTradeSignalsFragment) {
        this.fragment = fragment
    }

    override fun onDismiss2(alertView: AlertView) {
    }

    override fun onShow2(alertView: AlertView?) {
    }

    override fun onSelect(selectIndex: Int, item: String) {
            // A selectIndex of -1 leaves the mode, the stored setting and the input unchanged.
            if (selectIndex == -1) {
                return
            }
            // Index 1 is market and 2 is plan; 0 and any other value fall back to limit.
            fragment.priceMode = when (selectIndex) {
                1 -> FollowTradeSignalsFragment.PriceMode.MARKET
                2 -> FollowTradeSignalsFragment.PriceMode.PLAN
                else -> FollowTradeSignalsFragment.PriceMode.LIMIT
            }
            val mappedPriceType = when (fragment.priceMode) {
                FollowTradeSignalsFragment.PriceMode.LIMIT -> PRICE_TYPE.INPUT.priceType
                FollowTradeSignalsFragment.PriceMode.MARKET -> PRICE_TYPE.MARKET_PRICE.priceType
                FollowTradeSignalsFragment.PriceMode.PLAN -> PRICE_TYPE.PLANNING.priceType
            }
            (SettingsManager.getInstance().storage as MMKV).encode(
                "perpetual_default_price_type",
                mappedPriceType
            )
            fragment.refreshPriceInput(true)
    }
}
