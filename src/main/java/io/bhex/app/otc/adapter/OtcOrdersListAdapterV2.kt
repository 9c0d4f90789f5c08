/*
 * Binds each OTC order into a list row. The side decides buy or sell wording and color. Price and
 * amount get unit suffixes through formatWithUnit. The status code picks the badge's text,
 * background and color. Taps on the itemView child are registered with the base adapter, so the
 * owner's child click listener receives them.
 */
package io.bhex.app.otc.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.CurrencySymbols
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse
import util.StringUtils

/**
 * Because rows are recycled, convert sets the status badge's visibility and background in every
 * branch.
 */
class OtcOrdersListAdapterV2(layoutResId: Int, data: MutableList<OtcOrderInfoResponse?>) :
    GlobalBaseQuickAdapter<OtcOrderInfoResponse, BaseViewHolder>(layoutResId, data) {
    /**
     * Returns value unchanged when unit is null or empty. Otherwise it shrinks the last
     * unitText.length characters to sp_10, counting back from the end. Example: if the joined text
     * is 12.5 /USDT (length 10), start = 10 - 5 = 5, so only /USDT is small.
     */
    fun formatWithUnit(value: String, unit: String?): CharSequence {
        if (unit == null || unit.isEmpty()) return value
        val unitText = "/$unit"
        val joined = StringUtils.concatWith(value, " ", unitText)
        val builder = SpannableStringBuilder(joined)
        val start = builder.length - unitText.length
        val smallSize = mContext.resources.getDimensionPixelSize(R.dimen.sp_10)
        builder.setSpan(AbsoluteSizeSpan(smallSize), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    override fun convert(helper: BaseViewHolder, item: OtcOrderInfoResponse) {
        // Only side 0 counts as buy. Any other value gets the sell label and red.
        val isBuy = (item.side == 0)
        helper.setText(R.id.order_type, if (isBuy) mContext.getString(R.string.string_otc_buy)
        else mContext.getString(R.string.string_otc_sell))
        helper.setTextColor(
            R.id.order_type,
            if (isBuy) mContext.getColor(R.color.xp_ds_green) else mContext.getColor(R.color.xp_ds_red)
        )
        // The counterparty title is the opposite role: a buy order shows the seller title.
        helper.setText(
            R.id.targetTraderTitle,
            if (isBuy) mContext.getString(R.string.string_otc_seller) else mContext.getString(R.string.string_otc_buyer)
        )
        helper.setText(R.id.order_quantity, "${AppUtils.formatAssets(item.quantity)} ${item.tokenName}")
        helper.setText(R.id.order_time, AppUtils.formatTime(item.createDate))

        val price = item.price
        val currencyId = item.currencyId
        var priceStr = AppUtils.formatAssets(price)
        val currencySymbol = CurrencySymbols.lookupSymbol(currencyId)
        // The symbol is prepended when it differs from the currency code, ignoring case. When the
        // lookup returns the code itself, only MYR is still prepended. An empty symbol leaves the
        // price bare. Example: a symbol X for code ABC gives X before the price, while ABC for ABC
        // gives none.
        if (!TextUtils.isEmpty(currencySymbol)) {
            if (!currencySymbol.equals(currencyId, ignoreCase = true) || currencySymbol.equals(
                    "MYR",
                    ignoreCase = true
                )
            ) {
                priceStr = StringUtils.prependSymbol(currencySymbol, priceStr)
            }
        }
        // Unit price is suffixed with the token name, while the total amount below is suffixed
        // with the currency code.
        val unitPrice = formatWithUnit(priceStr, item.tokenName)
        helper.setText(R.id.unitPrice, unitPrice)

        val amount = item.amount
        val amountStr = AppUtils.formatAssets(amount)
        val amountUnit = formatWithUnit(amountStr, currencyId)
        helper.setText(R.id.totalAmount, amountUnit)

        helper.setText(R.id.targetTrader, item.targetNickName)

        val statusView = helper.getView<TextView>(R.id.order_result)
        val statusCode = item.status
        // Only set for codes 20 to 50; the countdown and fallback branches write the badge
        // directly.
        var statusText: String? = null
        item.id

        // The buy and sell branches differ only in the strings for codes 10 and 20; the styles
        // match.
        if (isBuy) {
            when (statusCode) {
                10 -> {
                    statusView.visibility = View.VISIBLE
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_warning)
                    // The !! below throws if transferLastSeconds is null, so status 10 requires
                    // it.
                    val seconds = item.transferLastSeconds
                    val format = mContext.getString(R.string.string_otc_fortmat_finish_order_counter)
                    // transferLastSeconds is converted to milliseconds before formatting. Example:
                    // 90 s becomes 90000 ms. The string holds the time, as on the order's page.
                    AppUtils.setHighlightTextWithPadding(
                        statusView,
                        format,
                        AppUtils.formatCountdown(mContext, seconds!!.toLong() * 1000),
                        R.color.xp_ds_yellow,
                        0,
                        0
                    )
                }
                // Codes 20 and 50 use the brand background and text color, while 30 and 40 use the
                // neutral ones.
                20 -> {
                    statusText = mContext.getString(R.string.string_wait_give_b)
                    statusView.visibility = View.VISIBLE
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_brand)
                    statusView.setText(statusText)
                    statusView.setTextColor(mContext.getColor(R.color.xp_ds_brand_text))
                }
                30 -> {
                    statusText =
                        mContext.getString(R.string.string_otc_format_wait_customer_service_handle)
                    statusView.visibility = View.VISIBLE
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_neutral)
                    statusView.setText(statusText)
                    statusView.setTextColor(mContext.getColor(R.color.xp_ds_text_primary))
                }
                40 -> {
                    statusText = mContext.getString(R.string.string_otc_canceled)
                    statusView.visibility = View.VISIBLE
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_neutral)
                    statusView.setText(statusText)
                    statusView.setTextColor(mContext.getColor(R.color.xp_ds_text_primary))
                }
                50 -> {
                    statusText = mContext.getString(R.string.string_otc_finished)
                    statusView.visibility = View.VISIBLE
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_brand)
                    statusView.setText(statusText)
                    statusView.setTextColor(mContext.getColor(R.color.xp_ds_brand_text))
                }
                else -> {
                    // Unknown codes show the raw number with neutral styling. Example: 60 gives
                    // Status: 60.
                    statusView.visibility = View.VISIBLE
                    statusView.setText("Status: $statusCode")
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_neutral)
                    statusView.setTextColor(mContext.getColor(R.color.xp_ds_text_primary))
                }
            }
        } else {
            when (statusCode) {
                10 -> {
                    statusView.visibility = View.VISIBLE
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_warning)
                    // Same non-null requirement on transferLastSeconds as the buy side.
                    val seconds = item.transferLastSeconds
                    val format = mContext.getString(R.string.string_otc_fortmat_finish_order_seller_counter)
                    // Same countdown as the buy side, but with the seller's string.
                    AppUtils.setHighlightTextWithPadding(
                        statusView,
                        format,
                        AppUtils.formatCountdown(mContext, seconds!!.toLong() * 1000),
                        R.color.xp_ds_yellow,
                        0,
                        0
                    )
                }
                20 -> {
                    // The seller-side wording for code 20; the styling matches the buy side.
                    statusText = mContext.getString(R.string.string_seller_confirm_give_b)
                    statusView.visibility = View.VISIBLE
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_brand)
                    statusView.setText(statusText)
                    statusView.setTextColor(mContext.getColor(R.color.xp_ds_brand_text))
                }
                30 -> {
                    statusText =
                        mContext.getString(R.string.string_otc_format_wait_customer_service_handle)
                    statusView.visibility = View.VISIBLE
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_neutral)
                    statusView.setText(statusText)
                    statusView.setTextColor(mContext.getColor(R.color.xp_ds_text_primary))
                }
                40 -> {
                    statusText = mContext.getString(R.string.string_otc_canceled)
                    statusView.visibility = View.VISIBLE
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_neutral)
                    statusView.setText(statusText)
                    statusView.setTextColor(mContext.getColor(R.color.xp_ds_text_primary))
                }
                50 -> {
                    statusText = mContext.getString(R.string.string_otc_finished)
                    statusView.visibility = View.VISIBLE
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_brand)
                    statusView.setText(statusText)
                    statusView.setTextColor(mContext.getColor(R.color.xp_ds_brand_text))
                }
                else -> {
                    statusView.visibility = View.VISIBLE
                    // Same fallback as the buy side: the raw code with neutral styling.
                    statusView.setText("Status: $statusCode")
                    statusView.setBackgroundResource(R.drawable.bg_otc_order_status_neutral)
                    statusView.setTextColor(mContext.getColor(R.color.xp_ds_text_primary))
                }
            }
        }
        // Registers itemView for child clicks, so the owner's child click listener gets taps with
        // this row's position.
        helper.addOnClickListener(R.id.itemView)
    }
}
