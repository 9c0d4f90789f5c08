/*
 * Passes a picked row to a callback as a typed value, chosen by selectorKind. Kind 0 expects
 * CodePickerItem rows and sends the code string. Any other kind expects TradeModeItem rows and
 * sends a TradeMode. Both dismiss paths run empty methods.
 */
package io.bhex.app.otc.ui

import io.bhex.app.common.ui.picker.ItemPickListener
import io.bhex.app.common.ui.picker.PickerItem
import io.bhex.app.trade.ui.TradeModeItem
import io.bhex.app.trade.ui.TradeModePickerHelper

// Forwards a picked row: kind 0 passes the code, any other kind passes the trade mode.
class PickerSelectListener(private val callback: (Any) -> Unit, private val selectorKind: Int) :
    ItemPickListener {
    private fun clearPending() {}

    override fun onItemChosen(item: PickerItem) {
        when (selectorKind) {
            // The cast throws ClassCastException if a kind-0 picker supplies some other PickerItem
            // type.
            0 -> callback((item as CodePickerItem).code)
            else -> callback(
                when ((item as TradeModeItem).mode.id) {
                    // Only an AMOUNT id maps to AMOUNT; every other mode id becomes TOTAL.
                    TradeModePickerHelper.TradeMode.AMOUNT.id -> TradeModePickerHelper.TradeMode.AMOUNT

                    else -> TradeModePickerHelper.TradeMode.TOTAL
                }
            )
        }
    }

    private fun clearSelection() {}

    override fun onDismiss() = when (selectorKind) {
        0 -> clearPending()

        else -> clearSelection()
    }
}
