/*
 * Closes the recharge screen whenever the dialog it listens to is cancelled.
 */
package io.bhex.app.account.ui

import android.content.DialogInterface

class DismissOnCancelListener(
    val activity: RechargeCoinV2Activity
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
