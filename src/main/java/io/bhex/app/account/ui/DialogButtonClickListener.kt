/*
 * Handles the two buttons of AddressQuotaDialog: index 0 runs the dialog's onConfirmAction and
 * then dismisses it, and any other index only dismisses.
 */
package io.bhex.app.account.ui

import android.view.View

class DialogButtonClickListener(val dialog: AddressQuotaDialog, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                dialog.onConfirmAction.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
