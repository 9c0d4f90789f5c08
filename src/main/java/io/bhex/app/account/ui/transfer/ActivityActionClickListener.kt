/*
 * Click handler that closes a WithdrawMethodDialog and then reports one outcome to its optional
 * callback, chosen by actionCode: 0 is success, 1 is failure, and any other value is cancel.
 */
package io.bhex.app.account.ui.transfer

import android.view.View

class ActivityActionClickListener(private val dialogListener: WithdrawMethodDialog, private val actionCode: Int) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionCode) {
            0 -> {
                // The dialog is dismissed before the callback runs in every branch, and a null
                // callback means the click only closes the dialog.
                dialogListener.dismissDialog()
                dialogListener.callback?.onSuccess()
            }
            1 -> {
                dialogListener.dismissDialog()
                dialogListener.callback?.onFailure()
            }
            else -> {
                dialogListener.dismissDialog()
                dialogListener.callback?.onCancel()
            }
        }
    }
}
