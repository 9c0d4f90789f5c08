package pay

import io.bhex.app.common.ui.picker.PickerItem

data class AppealTypePickerItem(
    val appealType: Int,
    val appealTheme: String
) : PickerItem {
    override val itemTitle: String = appealTheme
    override val itemSubtitle: String? = null
    override val itemRightText: String? = null
    override val itemRightTextColor: Int? = null
    override val itemIconUrl: String? = null
    /**
     * The id is the appeal type as text, for example 3 becomes "3".
     */
    override val itemId: String = appealType.toString()
    val itemTabId: String? = null
    /**
     * Items are never preselected and always enabled.
     */
    override val isItemSelected: Boolean = false
    override val isItemEnabled: Boolean = true

    companion object AppealTypePickerCompanion
}
