/*
 * Lists withdrawable coins, each with a round logo, symbol, full name, balance and USD balance. In
 * compact mode each view holder is restyled once when created, with tighter padding and no font
 * padding. Each bound text then gets a span sized to a fixed sp value; outside compact mode the
 * text is set plain. Balances go through a six-decimal formatter that falls back to the raw
 * string, or to zeros when the value is null or empty.
 */
package io.bhex.app.account.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import com.bumptech.glide.request.RequestOptions
import io.bhex.app.account.ui.transfer.CenteredTextHeightSpan
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.trade.bean.WithdrawalCoinsResponse
import app.di.DensityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class WithdrawalCoinAdapter(
        list: ArrayList<WithdrawalCoinsResponse.CoinItem?>,
        val compactMode: Boolean
) : GlobalBaseQuickAdapter<WithdrawalCoinsResponse.CoinItem, BaseViewHolder>(R.layout.item_withdrawal_coin_layout, list) {

    /**
     * In non-compact mode sizeSp is ignored and the text is set unchanged. Null or empty text is
     * also set as is, with no span.
     */
    fun setSizedText(helper: BaseViewHolder, viewId: Int, text: String?, sizeSp: Float) {
        var displayText: CharSequence? = text
        if (compactMode) {
            val itemView = helper.itemView
            if (!text.isNullOrEmpty()) {
                // Span keeps the line height fitted to the given text size
                val fontPx = DensityUtils.roundToPixels(
                        android.util.TypedValue.applyDimension(
                                android.util.TypedValue.COMPLEX_UNIT_SP,
                                sizeSp,
                                itemView.resources.displayMetrics
                        )
                )
                val spannable = SpannableString(text)
                spannable.setSpan(
                        CenteredTextHeightSpan(fontPx),
                        0,
                        spannable.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                displayText = spannable
            }
        }
        helper.setText(viewId, displayText)
    }

    /**
     * Runs only when a holder is created, not on each bind, so compact styling is applied once per
     * recycled view.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        if (compactMode) {
            val itemView = holder.itemView
            // Gives 12dp top and bottom, about 33px at density 2.75. Start and end padding are
            // kept from the layout.
            val verticalPadding = DensityUtils.roundToPixels(12 * itemView.resources.displayMetrics.density)
            itemView.setPaddingRelative(
                    itemView.paddingStart,
                    verticalPadding,
                    itemView.paddingEnd,
                    verticalPadding
            )

            listOf(
                    R.id.name,
                    R.id.fullName,
                    R.id.balance,
                    R.id.balanceUsd
            ).forEach { viewId ->
                itemView.findViewById<TextView>(viewId).apply {
                    // Drops the extra font padding and any added line spacing on these four views,
                    // so compact rows don't grow beyond their text.
                    includeFontPadding = false
                    setLineSpacing(0f, 1f)
                }
            }
        }
        return holder
    }

    override fun convert(helper: BaseViewHolder, item: WithdrawalCoinsResponse.CoinItem) {
        val data = item

        // Loads the logo cropped to a circle and shows the placeholder until it arrives. Glide
        // replaces any earlier request on the same recycled ImageView.
        Glide.with(helper.itemView)
                .load(data.logoUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.circle_usdt_bg)
                .into(helper.getView<ImageView>(R.id.coinLogo))

        // These sizes of 20, 16, 18 and 16 sp take effect only in compact mode.
        setSizedText(helper, R.id.name, data.coin, 20f)
        setSizedText(helper, R.id.fullName, data.coinName, 16f)
        setSizedText(helper, R.id.balance, data.balance.formatDisplayBalance(), 18f)

        setSizedText(helper, R.id.balanceUsd, "${data.balanceUsd.formatDisplayBalance()} USD", 16f)
    }

    /**
     * Null or empty input yields "0.000000". Otherwise the value goes through
     * AppUtils.formatDecimals with 6 digits, and the raw string is returned if that result is null
     * or empty.
     */
    private fun String?.formatDisplayBalance(): String {
        val raw = this
        if (raw.isNullOrEmpty()) return "0.000000"
        return AppUtils.formatDecimals(6, raw)?.takeIf { it.isNotEmpty() } ?: raw
    }
}
