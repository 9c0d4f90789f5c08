/*
 * Wraps a fiat currency from the OTC configuration as a picker item whose title and id are its
 * currency code. It also supplies a circle background drawable and a display symbol keyed on that
 * code, compared case-insensitively by uppercasing it first.
 */
package pay

import com.ie.exchange.R
import io.bhex.app.common.ui.picker.PickerItem
import io.bhex.sdk.otc.bean.OtcConfigResponse

data class FiatPickerItem(
    val currencyBean: OtcConfigResponse.CurrencyBean,
    private val isSelected: Boolean = false,
    private val iconUrl: String? = null
) : PickerItem {
    /**
     * A null currency code yields an empty title and id rather than null.
     */
    override fun getItemTitle(): String = currencyBean.currencyId ?: ""
    override fun getItemSubtitle(): String? = null
    override fun getItemRightText(): String? = null
    override fun getItemRightTextColor(): Int? = null
    override fun getItemIconUrl(): String? = iconUrl
    override fun getItemId(): String = currencyBean.currencyId ?: ""
    val itemTabId: String? = null
    override fun isItemSelected(): Boolean = isSelected
    override fun isItemEnabled(): Boolean = true
    /** A search keyword matches when the title contains it, ignoring case; an empty one matches all. */
    override fun matchesFilter(keyword: String?): Boolean = keyword.isNullOrEmpty() || getItemTitle().contains(keyword, ignoreCase = true)

    fun getFiatIconBg(): Int {
        val id = currencyBean.currencyId?.uppercase()
        // Codes outside the five listed, and a null code, fall back to the CNY background.
        return when (id) {
            "EUR" -> R.drawable.circle_eur_bg
            "USD" -> R.drawable.circle_usd_bg
            "JPY" -> R.drawable.circle_jpy_bg
            "KRW" -> R.drawable.circle_krw_bg
            "CNY" -> R.drawable.circle_cny_bg
            else -> R.drawable.circle_cny_bg
        }
    }

    fun getFiatSymbol(): String = when (currencyBean.currencyId?.uppercase()) {
        "EUR" -> "€"
        "USD" -> "$"
        "JPY" -> "¥"
        "KRW" -> "₩"
        "CNY" -> "¥"
        else -> currencyBean.currencyId?.take(1)?.uppercase() ?: "?"
    }
}
