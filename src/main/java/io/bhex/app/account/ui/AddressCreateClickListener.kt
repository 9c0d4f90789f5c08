package io.bhex.app.account.ui

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ie.exchange.R

/**
 * The confirm button of the add-address sheet. The first tap starts the creation: the button is
 * locked, the progress row and its tip show, and the sheet's onConfirm gets whether the new
 * address should become the default. Once the screen reports the address created (the button then
 * reads "Confirm new address"), a tap closes the sheet.
 */
class AddressCreateClickListener(
    val confirmButton: TextView,
    val dialog: RechargeAddressDialog,
    val progressView: View,
    val tipView: TextView,
    val showQuotaButton: TextView,
    val defaultCheckBox: CheckBox
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (confirmButton.text.toString() == dialog.getString(R.string.string_confirm_new_address)) {
            dialog.dismissSheet()
            return
        }
        // A creation already under way ignores further taps.
        if (progressView.visibility == View.VISIBLE) {
            return
        }
        confirmButton.isEnabled = false
        progressView.visibility = View.VISIBLE
        tipView.visibility = View.VISIBLE
        showQuotaButton.visibility = View.GONE
        defaultCheckBox.isEnabled = false
        dialog.onConfirm(defaultCheckBox.isChecked)
    }
}
