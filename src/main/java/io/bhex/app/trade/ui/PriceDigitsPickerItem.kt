/*
 * Adapts a PriceDigits.DigitsItem to the PickerItem interface. The digits string serves as both id
 * and title; the item has no subtitle, icon or right text, is never reported as selected and is
 * always enabled.
 */
package io.bhex.app.trade.ui

import io.bhex.app.common.ui.picker.PickerItem
import io.bhex.app.kline.bean.PriceDigits

class PriceDigitsPickerItem (
    private val digitsItem: PriceDigits.DigitsItem
) : PickerItem {
    override fun getItemId(): String {
        // Because the id is the digits string, two items with equal digits share an id.
        return digitsItem.digits
    }

    override fun getItemTitle(): String {
        return digitsItem.digits
    }

    override fun getItemSubtitle(): String? {
        return null
    }

    override fun getItemIconUrl(): String? {
        return null
    }

    override fun getItemRightText(): String? {
        return null
    }

    override fun getItemRightTextColor(): Int? {
        return null
    }

    override fun isItemSelected(): Boolean {
        return false
    }

    override fun isItemEnabled(): Boolean {
        return true
    }

    /** A search keyword matches when the digits contain it; an empty one matches all. */
    override fun matchesFilter(keyword: String?): Boolean {
        return keyword.isNullOrEmpty() || digitsItem.digits.contains(keyword)
    }
}
