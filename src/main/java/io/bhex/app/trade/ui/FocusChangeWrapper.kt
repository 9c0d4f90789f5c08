/*
 * Wraps an optional focus listener, which always runs first; when a view gains focus while the
 * fragment's drag flag is set, a UiUpdateRunnable is posted to that view.
 */
package io.bhex.app.trade.ui

import android.view.View

class FocusChangeWrapper(val delegate: View.OnFocusChangeListener?, val fragment: PerpetualContractTradeV2Fragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        delegate?.onFocusChange(v, hasFocus)

        if(hasFocus && fragment.isInputDragging) {
            v.post(UiUpdateRunnable(3,v))
        }
    }
}
