package io.bhex.app.market.ui

import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import io.bhex.app.market.adapter.MarketListMultiAdapter
import market.SymbolPickerSheet
import app.util5.CrashReportHolder
import io.bhex.sdk.quote.bean.CoinPairBean
import kotlin.math.round

/**
 * Multi-type market list adapter customized for SymbolPickerSheet:
 *  - Price text uses the market number style, sized from 18sp
 *  - Coin pair name and its tag are centered vertically
 */
class SymbolPickerListAdapter(data: List<CoinPairBean?>,
                              val resourceOwner: SymbolPickerSheet,
                              keyword: String)
    : MarketListMultiAdapter(data, true, keyword, resourceOwner) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // Only rows of view type 6 are restyled. Other types keep the parent adapter's layout.
        if (viewType == 6) {
            // Price text: number style, 18sp converted to pixels
            val priceView = holder.getView<TextView>(R.id.item_price1)
            priceView.setTextAppearance(R.style.XpMarketNumberBodyMedium)
            priceView.setIncludeFontPadding(false)
            // scaledDensity includes the user's font scale. Example: 18 × 2.0 = 36 px, rounded to
            // the nearest pixel.
            CrashReportHolder.setTextSizePx(priceView, round(18 * priceView.resources.displayMetrics.scaledDensity).toInt())

            // Center the coin pair name and its tag vertically
            val coInParams = holder.getView<TextView>(R.id.item_coinpair)
            val tagView = holder.getView<TextView>(R.id.symbolTag)
            val params = coInParams
                .layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            coInParams.layoutParams = params
            val tagLp = tagView.layoutParams as RelativeLayout.LayoutParams
            // ALIGN_BOTTOM is removed so the tag's vertical position comes only from
            // CENTER_VERTICAL.
            tagLp.removeRule(RelativeLayout.ALIGN_BOTTOM)
            tagLp.addRule(RelativeLayout.CENTER_VERTICAL)
            // Converts 4dp to pixels, rounding half up. Example: density 2.75 gives 11 + 0.5 =
            // 11.5, which becomes 11.
            val marginLeft = (4 * resourceOwner.resources.displayMetrics.density + 0.5f).toInt()
            tagLp.leftMargin = marginLeft
            tagView.layoutParams = tagLp
        }
        return holder
    }
}
