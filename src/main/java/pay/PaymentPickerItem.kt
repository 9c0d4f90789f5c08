/*
 * Describes a payment method as a picker item identified by its string id and titled by its name,
 * and builds the fixed list of methods the picker offers from localized string resources. Each
 * item carries a color resource id for display, and its selection state is set only through the
 * constructor.
 */
package pay

import com.ie.exchange.R
import io.bhex.app.app.BHexApplication
import io.bhex.app.common.ui.picker.PickerItem

data class PaymentPickerItem(
    val paymentId: String,
    val paymentName: String,
    val paymentColor: Int,
    val paymentIcon: String? = null,
    private val isSelected: Boolean = false
) : PickerItem {
    override fun getItemTitle(): String = paymentName
    override fun getItemSubtitle(): String? = null
    override fun getItemRightText(): String? = null
    override fun getItemRightTextColor(): Int? = null
    override fun getItemIconUrl(): String? = null
    override fun getItemId(): String = paymentId
    val itemTabId: String? = null

    override fun isItemSelected(): Boolean = isSelected
    override fun isItemEnabled(): Boolean = true
    /** A search keyword matches when the title contains it, ignoring case; an empty one matches all. */
    override fun matchesFilter(keyword: String?): Boolean = keyword.isNullOrEmpty() || getItemTitle().contains(keyword, ignoreCase = true)

    companion object PaymentPickerCompanion {
        /**
         * Predefined list of payment methods offered by the picker.
         */
        @JvmStatic
        val allPayments: List<PaymentPickerItem>
            get() {
                // The getter runs on every access, so each read builds a new list and re-reads the
                // strings from the localized context, picking up a changed app language.
                val ctx = BHexApplication.getLocalizedContext()
                // The first entry has an empty id and the all-payments string as title; the others
                // use ids "0" to "2", and none is marked selected.
                return listOf(
                    PaymentPickerItem(
                        paymentId = "",
                        paymentName = ctx.resources.getString(R.string.string_all_payment),
                        paymentColor = R.color.ui_text_secondary_xp
                    ),
                    PaymentPickerItem(
                        paymentId = "0",
                        paymentName = ctx.resources.getString(R.string.string_bank_card),
                        paymentColor = R.color.ui_primary_xp
                    ),
                    PaymentPickerItem(
                        paymentId = "1",
                        paymentName = ctx.resources.getString(R.string.string_pay_alipay),
                        paymentColor = R.color.ui_visual_accent_3_alipay_xp
                    ),
                    PaymentPickerItem(
                        paymentId = "2",
                        paymentName = ctx.resources.getString(R.string.string_pay_wechat),
                        paymentColor = R.color.ui_visual_accent_4_wechat_xp
                    )
                )
            }
    }
}
