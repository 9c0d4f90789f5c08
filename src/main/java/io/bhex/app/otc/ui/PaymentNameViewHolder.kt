package io.bhex.app.otc.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ie.exchange.R

// One grid cell that displays just the payment-method name.
class PaymentNameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up once per holder, so binding does not search the view tree again.
     */
    val paymentNameView: TextView = itemView.findViewById(R.id.tvPaymentName)
}
