/*
 * Routes a tap in AddressSelectorSheet by the constructor's mode: 0 starts adding an address, 1
 * confirms, and any other value passes on the sheet's selected address.
 */
package io.bhex.app.account.ui

import android.view.View

import com.ie.exchange.R

import app.network.ToastUtils

class DepositActionClickListener(
    private val owner: AddressSelectorSheet,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                owner.onAddAddress()
            }
            1 -> {
                owner.onConfirm()
            }
            else -> {
                val selectedAddress = owner.selectedAddress
                if (selectedAddress != null) {
                    owner.onAddressSelected(selectedAddress)
                } else {
                    // With no address chosen, it only shows a toast and leaves the sheet as it is.
                    ToastUtils.show(owner.requireContext(), owner.getString(R.string.string_select_deposit_address))
                }
            }
        }
    }
}
