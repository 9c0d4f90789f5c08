/*
 * A picker entry with only an id and a title. It never has a subtitle, icon or right-hand text, it
 * is never selected and always enabled. Two items are equal when their id and title match.
 */
package io.bhex.app.utils

import io.bhex.app.common.ui.picker.PickerItem

class DirectionItem(
    val id: String,
    val title: String
) : PickerItem {
    override fun getItemId(): String = id
    override fun getItemTitle(): String = title
    override fun getItemSubtitle(): String? = null
    override fun getItemIconUrl(): String? = null
    override fun getItemRightText(): String? = null
    override fun getItemRightTextColor(): Int? = null
    /**
     * The item itself never reports a selected state.
     */
    override fun isItemSelected(): Boolean = false
    override fun isItemEnabled(): Boolean = true

    /**
     * An empty query matches; otherwise the title must contain it, ignoring case.
     */
    override fun matchesFilter(keyword: String?): Boolean = keyword.isNullOrEmpty() || title.contains(keyword, ignoreCase = true)

    override fun toString(): String = "DirectionItem(id=$id, title=$title)"

    /**
     * Combines the same two fields that equals compares, using a multiplier of 31, so equal items
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DirectionItem) return false
        if (id != other.id) return false
        if (title != other.title) return false
        return true
    }
}
