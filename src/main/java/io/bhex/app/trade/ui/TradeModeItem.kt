package io.bhex.app.trade.ui

import io.bhex.app.common.ui.picker.PickerItem

 /**
  * Picker row for a trade mode. Its id comes from the mode. It has no icon or extra text, is
  * always enabled, and is never preselected.
  */
 class TradeModeItem(
    private val mode: TradeModePickerHelper.TradeMode,
    private val title: String?,
) : PickerItem {
    override val itemId: String get() = mode.id
    override val itemTitle: String? get() = title
    override val itemIconUrl: String? get() = null
    override val itemRightText: String? get() = null
    override val itemRightTextColor: Int? get() = null
    override val itemSubtitle: String? get() = null
    override val isItemEnabled: Boolean get() = true
    override val isItemSelected: Boolean get() = false
}
