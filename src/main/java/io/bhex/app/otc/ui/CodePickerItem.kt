package io.bhex.app.otc.ui

import io.bhex.app.common.ui.picker.PickerItem

// Picker row that shows a code plus an optional icon.
class CodePickerItem(val code: String, val iconUrl: String?) : PickerItem {
    override val itemTitle get() = code
    override val itemSubtitle: String? get() = null
    override val itemRightText: String? get() = null
    override val itemRightTextColor: Int? get() = null
    override val itemIconUrl get() = iconUrl
    /**
     * The code doubles as the item id, so two items with the same code share one id.
     */
    override val itemId get() = code
}
