/*
 * Finishes the payment-method grid sheet by passing the chosen payment items to the host's
 * presenter and dismissing the sheet. Mode 0 picks only the first item. Any other mode confirms
 * the adapter's selected positions.
 */
package io.bhex.app.otc.ui

import android.view.View

class PaymentSelectClickListener(private val host: PaymentPickerGridBottomSheet, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) = when (mode) {
        // With no items this does nothing and the sheet stays open.
        0 -> if (host.paymentItems.isNotEmpty()) {
            host.presenter.onPaymentsSelected(listOf(host.paymentItems[0]))
            host.dismiss()
        } else {
        }

        else -> {
            // Sorting puts the result in list order, not click order; for example, selecting {3,
            // 1} yields positions [1, 3].
            val indices = host.adapter.selectedItems.toList()
                .let { if (it.size > 1) it.sorted() else it }
            val selected = indices.mapNotNull { host.paymentItems.getOrNull(it) }
            host.presenter.onPaymentsSelected(
                if (selected.isEmpty() && host.paymentItems.isNotEmpty()) listOf(host.paymentItems[0]) else selected
            )
            host.dismiss()
        }
    }
}
