package io.bhex.app.trade.ui

/**
 * Told that the transfer button was tapped, or that its pending action should run.
 */
interface TransferClickListener {
    fun onTransferClick()

    fun onTriggered()
}
