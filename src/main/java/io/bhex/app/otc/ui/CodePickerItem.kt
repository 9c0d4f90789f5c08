package io.bhex.app.otc.ui

import io.bhex.app.common.ui.picker.PickerItem

// Picker row that shows a code plus an optional icon.
class CodePickerItem(val code: String, val iconUrl: String?) : PickerItem {
    override fun getItemTitle(): String = code
    override fun getItemSubtitle(): String? = null
    override fun getItemRightText(): String? = null
    override fun getItemRightTextColor(): Int? = null
    override fun getItemIconUrl(): String? = iconUrl
    /**
     * The code doubles as the item id, so two items with the same code share one id.
     */
    override fun getItemId(): String = code
    override fun isItemSelected(): Boolean = false
    override fun isItemEnabled(): Boolean = true
    /** A search keyword matches when the title contains it, ignoring case; an empty one matches all. */
    override fun matchesFilter(keyword: String?): Boolean = keyword.isNullOrEmpty() || getItemTitle().contains(keyword, ignoreCase = true)
}
