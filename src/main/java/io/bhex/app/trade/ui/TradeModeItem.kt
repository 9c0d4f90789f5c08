package io.bhex.app.trade.ui

import io.bhex.app.common.ui.picker.PickerItem

 /**
  * Picker row for a trade mode. Its id comes from the mode. It has no icon or extra text, is
  * always enabled, and is never preselected.
  */
 class TradeModeItem(
    val mode: TradeModePickerHelper.TradeMode,
    private val title: String?,
) : PickerItem {
    override fun getItemId(): String = mode.id
    override fun getItemTitle(): String? = title
    override fun getItemIconUrl(): String? = null
    override fun getItemRightText(): String? = null
    override fun getItemRightTextColor(): Int? = null
    override fun getItemSubtitle(): String? = null
    override fun isItemEnabled(): Boolean = true
    override fun isItemSelected(): Boolean = false
    /** A search keyword matches when the title contains it, ignoring case; an empty one matches all. */
    override fun matchesFilter(keyword: String?): Boolean = keyword.isNullOrEmpty() || title.orEmpty().contains(keyword, ignoreCase = true)
}
