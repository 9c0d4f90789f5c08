package io.bhex.app.utils

import com.bumptech.glide.e_2
import io.bhex.app.common.ui.picker.PickerItem

class DirectionItem(
    val id: String,
    val title: String
) : PickerItem {
    /**
     * The id doubles as the picker item id. Subtitle, icon and right text are always absent, and
     * the item is never preselected and always enabled.
     */
    override val itemId: String get() = id
    override val itemTitle: String get() = title
    override val itemSubtitle: String? get() = null
    override val itemIconUrl: String? get() = null
    override val itemRightText: String? get() = null
    override val itemRightTextColor: Int? get() = null
    override val isItemSelected: Boolean get() = false
    override val isItemEnabled: Boolean get() = true

    /**
     * Query matching is delegated entirely to e_2.v.
     */
    override fun matchesQuery(query: String?): Boolean = e_2.v(this, query)

    override fun toString(): String = "DirectionItem(id=$id, title=$title)"

    /**
     * Uses the same two fields as equals, so equal items hash alike in sets and maps.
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
