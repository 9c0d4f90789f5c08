/*
 * Adapts an appeal type, a numeric code paired with its display text, to the picker's item
 * contract so it can be listed, searched by title and identified; every item is enabled and none
 * is preselected.
 */
package pay

import io.bhex.app.common.ui.picker.PickerItem

data class AppealTypePickerItem(
    val appealType: Int,
    val appealTheme: String
) : PickerItem {
    override fun getItemTitle(): String = appealTheme
    override fun getItemSubtitle(): String? = null
    override fun getItemRightText(): String? = null
    override fun getItemRightTextColor(): Int? = null
    override fun getItemIconUrl(): String? = null
    /**
     * The numeric code is turned into text for the id, e.g. 3 becomes "3".
     */
    override fun getItemId(): String = appealType.toString()
    val itemTabId: String? = null
    override fun isItemSelected(): Boolean = false
    override fun isItemEnabled(): Boolean = true
    /** A search keyword matches when the title contains it, ignoring case; an empty one matches all. */
    override fun matchesFilter(keyword: String?): Boolean = keyword.isNullOrEmpty() || getItemTitle().contains(keyword, ignoreCase = true)

    companion object AppealTypePickerCompanion
}
