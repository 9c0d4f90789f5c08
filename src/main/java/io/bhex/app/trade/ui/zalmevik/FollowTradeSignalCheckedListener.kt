/*
 * Refreshes the fragment's position area on any checked change, ignoring which button fired and
 * its new state.
 */
package io.bhex.app.trade.ui.zalmevik

import android.widget.CompoundButton

class FollowTradeSignalCheckedListener(private val fragment: FollowTradeSignalsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.updatePositionArea()
    }
}
