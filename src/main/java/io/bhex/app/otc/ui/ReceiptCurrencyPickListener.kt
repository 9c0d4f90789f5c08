/*
 * Applies a picked currency code to the add-receipt-channel screen. It stores the code, shows it
 * in the currency label, loads its icon and renders the payment methods for it, in that order.
 */
package io.bhex.app.otc.ui

import android.widget.TextView
import com.ie.exchange.R
import io.bhex.app.account.presenter.MultiCallback

internal class ReceiptCurrencyPickListener(  // Applies the picked currency code to the receipt channel screen.
    listener: OtcActionCallback
) : Function1<String, Unit> {
    private val listener: OtcActionCallback = listener
    override fun invoke(currency: String) {
        // Requires that the listener is a MultiCallback whose target is that activity; otherwise
        // the casts throw.
        val owner = (listener as MultiCallback).target as OtcAddReceiptChannelActivity
        owner.currencyCode = currency
        (owner.viewFinder.findView(R.id.tvCurrencyCode) as TextView?)?.text = currency
        owner.loadCurrencyIcon(currency)
        owner.renderPaymentMethods(currency)
    }
}
