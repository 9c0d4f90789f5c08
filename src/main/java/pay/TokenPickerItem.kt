/*
 * Adapts an OTC config token to PickerItem. The id and title come from tokenId and tokenName,
 * using an empty string for null. Subtitle and right-side text are always null, and the item is
 * always enabled. The icon URL is looked up in DataManager, by id first and then by name. The
 * fallback drawables and symbol are chosen from the uppercased token name.
 */
package pay

import com.ie.exchange.R
import io.bhex.app.common.ui.picker.PickerItem
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.otc.bean.OtcConfigResponse

data class TokenPickerItem(
    val tokenBean: OtcConfigResponse.TokenBean,
    private val isSelected: Boolean = false
) : PickerItem {
    override fun getItemId(): String = tokenBean.tokenId ?: ""
    override fun getItemTitle(): String = tokenBean.tokenName ?: ""
    override fun getItemSubtitle(): String? = null
    override fun getItemRightText(): String? = null
    override fun getItemRightTextColor(): Int? = null
    override fun getItemIconUrl(): String? {
        val dm = DataManager.getInstance()
        // First lookup is by tokenId. It returns only a non-empty URL; otherwise the name search
        // runs.
        dm.getTokenItem(tokenBean.tokenId ?: "")?.let { if (!it.iconUrl.isNullOrEmpty()) return it.iconUrl }
        // Takes the first token whose name or id equals this tokenName, ignoring case. Its URL may
        // itself be null or empty. With a null tokenName, a token whose name or id is null
        // matches, because Kotlin's nullable equals treats two nulls as equal.
        dm.tokens?.firstOrNull { item -> item != null && (tokenBean.tokenName.equals(item.tokenName, ignoreCase = true) || tokenBean.tokenName.equals(item.tokenId, ignoreCase = true)) }?.let { return it.iconUrl }
        return null
    }
    fun getItemTabId(): String? = null
    /**
     * Fixed when the item is built; a different selection needs a new instance, for example
     * through copy.
     */
    override fun isItemSelected(): Boolean = isSelected
    override fun isItemEnabled(): Boolean = true
    /** A search keyword matches when the title contains it, ignoring case; an empty one matches all. */
    override fun matchesFilter(keyword: String?): Boolean = keyword.isNullOrEmpty() || getItemTitle().contains(keyword, ignoreCase = true)

    /** 降级显示时返回对应币种 iconRes；否则返回降级背景 */
    fun getFallbackIconRes(): Int = when (tokenBean.tokenName?.uppercase()) {
        "USDT" -> R.drawable.xp_token_usdt_figma
        "ETH" -> R.drawable.xp_token_eth_figma
        else -> getTokenIconBg()
    }

    /** 降级显示用背景（BTC/ETH/USDT） */
    fun getTokenIconBg(): Int = when (tokenBean.tokenName?.uppercase()) {
        "BTC" -> R.drawable.circle_btc_bg
        "ETH" -> R.drawable.circle_eth_bg
        "USDT" -> R.drawable.circle_usdt_bg
        else -> R.drawable.circle_usdt_bg
    }

    /** 降级显示用字符（BTC、ETH、USDT 用图标，其他用币种首字母） */
    fun getTokenSymbol(): String {
        // Kotlin's uppercase() does not depend on the locale, so "btc" maps to the BTC symbol.
        // Other examples: "sol" gives "S", and a null name gives "?".
        val name = tokenBean.tokenName?.uppercase()
        return when (name) {
            "BTC" -> "\u20BF"   // ₿
            "ETH" -> "\u039E"   // Ξ
            "USDT" -> "\u20AE"  // ₮
            else -> tokenBean.tokenName?.take(1)?.uppercase() ?: "?"
        }
    }
}
