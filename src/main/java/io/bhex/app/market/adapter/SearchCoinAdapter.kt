/*
 * Binds each CoinPairBean of a coin search list into a row with the pair name, last price, change
 * ratio and favorite icon. With an empty keyword a row shows only the base token and a rank
 * number, colored for the first three places. Otherwise the rank is hidden, the name becomes base
 * / quote, and every keyword match is highlighted. Rows without a ticker show placeholder text.
 * Row clicks and favorite taps go to ClickHandler and ActionClickListener2, which get this adapter
 * and the bean; contextOf exposes the adapter's context to such listeners.
 */
package io.bhex.app.market.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.clicks.ActionClickListener2
import app.ui.clicks.ClickHandler
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.quote.bean.CoinPairBean
import util.StringUtils
import java.util.regex.Pattern

open class SearchCoinAdapter(mData: MutableList<CoinPairBean?>) : GlobalBaseQuickAdapter<CoinPairBean, BaseViewHolder>(
    R.layout.item_market_list_search_layout, mData) {

    /**
     * Compared with each row's symbolId to choose the selected background; as a val it never
     * changes after construction.
     */
    val selectedSymbolId = ""

     /**
      * Read by convert on every bind, so a new value only shows on rows bound after it is set.
      */
     @JvmField
     var keyword: String = ""

    /**
     * Null items are skipped and keep whatever the recycled view showed. For other items, each
     * branch sets visibility, text, colors and listeners again, so no state carries over from a
     * previous item.
     */
    final override fun convert(holder: BaseViewHolder, item: CoinPairBean?) {
        item?.let { coinPairBean ->
            holder.run {
                val context = mContext
                // The background is reset first because the ticker branch only overrides it for
                // the selected row.
                convertView.setBackgroundColor(context.resources.getColor(R.color.ui_app_home_bg_xp))
                val ticker = coinPairBean.getTicker()
                val tokenName = coinPairBean.baseTokenName
                val quoteName = coinPairBean.quoteTokenName
                val isEmpty = TextUtils.isEmpty(keyword)
                // Example: base BTC and quote USDT give BTC with no keyword, and BTC / USDT with
                // one.
                val coinPairName = if (isEmpty) coinPairBean.baseTokenName else tokenName + " / " + quoteName

                val rankView = getView<TextView>(R.id.item_rank)
                if (isEmpty) {
                    // adapterPosition is zero-based, so the first row reads 1. Position 3 takes
                    // the third-place color, and position 4 or higher takes the primary text
                    // color.
                    val position = adapterPosition + 1
                    rankView.visibility = View.VISIBLE
                    rankView.text = "$position"

                    val color: Int = when (position) {
                        1 -> R.color.xp_search_rank_first
                        2 -> R.color.xp_ds_rank_second
                        3 -> R.color.xp_search_rank_third
                        else -> R.color.xp_ds_text_primary
                    }
                    StringUtils.setTextColorRes(mContext, color, rankView)
                } else {
                    rankView.visibility = View.GONE
                }


                if (!isEmpty) {
                    val color = ContextCompat.getColor(context, R.color.xp_search_highlight_bg)
                    val textPrimaryColor = ContextCompat.getColor(context, R.color.xp_ds_text_primary)
                    val spannableString = SpannableString(coinPairName)
                    val keyword = keyword
                    val targetString = coinPairName
                    
                    // Highlight every case-insensitive match of the keyword
                    if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(targetString)) {
                        try {
                            // Pattern.quote makes characters such as . or + match literally.
                            // CASE_INSENSITIVE folds only ASCII here. Example: keyword bt in BTC /
                            // USDT matches 0 to 2, so B and T get both spans.
                            val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
                            val matcher = pattern.matcher(targetString)
                            while (matcher.find()) {
                                val start = matcher.start()
                                val end = matcher.end()
                                spannableString.setSpan(BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spannableString.setSpan(ForegroundColorSpan(textPrimaryColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        } catch (e: Exception) {
                            // The name is still set below and keeps any spans added before the
                            // error.
                            e.printStackTrace()
                        }
                    }
                    setText(R.id.item_coinpair, spannableString)
                } else {
                    setText(R.id.item_coinpair, coinPairName)
                }

                AppUtils.getPrecision(coinPairBean.basePrecision)
                val priceScale = AppUtils.getPrecision(coinPairBean.minPricePrecision)
                // Replaced on every bind with a handler for the current bean, so a recycled row
                // does not report the previous item.
                convertView.setOnClickListener(ClickHandler(12, this@SearchCoinAdapter, coinPairBean))
                val nowSymbolId = selectedSymbolId
                if (ticker != null) {
                    setText(R.id.item_price1, AppUtils.formatPrice(priceScale, ticker.c))
                    setText(R.id.item_range_ratio, AppUtils.formatRatio(ticker.m))
                    AppUtils.isNightMode()
                    if (nowSymbolId == coinPairBean.symbolId) {
                        convertView.setBackgroundColor(context.resources.getColor(R.color.divider_line_color))
                    }
                    // Ratio of close c against open o. A zero change uses the rise color, the same
                    // as a gain.
                    val range = AppUtils.getChangeRatio(ticker.c, ticker.o)
                    if (range > 0) {
                        setTextColor(R.id.item_range_ratio, AppUtils.getRiseColor(context))
                    } else if (range < 0) {
                        setTextColor(R.id.item_range_ratio, AppUtils.getFallColor(context))
                    } else {
                        setTextColor(R.id.item_range_ratio, AppUtils.getRiseColor(context))
                    }
                } else {
                    // Without a ticker, the selected row's background also depends on night mode,
                    // and the ratio uses a neutral color.
                    setText(R.id.item_price1, mContext.getString(R.string.string_placeholder))
                    setText(R.id.item_range_ratio, mContext.getString(R.string.string_placeholder))
                    val nightMode = AppUtils.isNightMode()
                    if (nowSymbolId == coinPairBean.symbolId) {
                        if (nightMode) {
                            convertView.setBackgroundColor(context.resources.getColor(R.color.divider_line_color_night))
                        } else {
                            convertView.setBackgroundColor(context.resources.getColor(R.color.divider_line_color))
                        }
                    } else {
                        convertView.setBackgroundColor(context.resources.getColor(R.color.ui_app_home_bg_xp))
                    }
                    setTextColor(R.id.item_range_ratio, context.resources.getColor(R.color.font_color2))
                }
                val favoriteIv = getView<ImageView>(R.id.item_favorite)
                // Read from DataManager on each bind, so the icon reflects changes once the row is
                // rebound.
                val isFavorite = DataManager.getInstance().isFavorite(coinPairBean)
                favoriteIv.setBackgroundResource(
                    if (isFavorite) R.drawable.ic_collected else R.drawable.ic_collection
                )
                getView<View>(R.id.btnFavorite).setOnClickListener(ActionClickListener2(
                    this@SearchCoinAdapter,
                    coinPairBean,
                    favoriteIv,
                    3
                ))
            }
        }
    }

    companion object {
        /** The adapter's context, for listeners outside the adapter. */
        @JvmStatic
        fun contextOf(adapter: SearchCoinAdapter): Context = adapter.mContext
    }
}
