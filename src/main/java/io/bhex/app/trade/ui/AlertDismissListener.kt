/*
 * Dismisses the given alert with its animation when the main-tab callback fires, whatever the type
 * value is.
 */
package io.bhex.app.trade.ui

import app.alertview.AlertView
import io.bhex.app.main.ui.MainTabCallback

class AlertDismissListener(private val alert: AlertView, private val type: Int) : MainTabCallback {
    override fun onCallback() {
        when (type) {
            0 -> alert.dismissWithAnimation()
            else -> alert.dismissWithAnimation()
        }
    }
}
