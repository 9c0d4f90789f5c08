/*
 * Turning the toggle off empties both stop price fields before refreshStopProfitLoss runs; turning
 * it on runs only the refresh.
 */
package io.bhex.app.trade.ui

import android.widget.CompoundButton

class StopPriceToggleListener(
        val fragment: PerpetualContractTradeV2Fragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if(!isChecked) {
            fragment.editStopProfitPrice.setText("")
            fragment.editStopLossPrice.setText("")
        }
        fragment.refreshStopProfitLoss()
    }

}
