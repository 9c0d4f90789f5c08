package io.bhex.app.otc.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchClickListener
import com.ie.exchange.R
import pay.PaymentPickerItem

// Grid adapter for payment methods that keeps the selected positions.
class PaymentGridAdapter(
    val items: ArrayList<PaymentPickerItem>,
    selected: Set<Int>,
    val onItemClick: (Set<Int>) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds positions, not items. It is a copy of the caller's set, keeps selection order and
     * ignores duplicates.
     */
    val selectedItems = LinkedHashSet(selected)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_grid, parent, false)
        return PaymentNameViewHolder(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as PaymentNameViewHolder
        val item = items[position]
        // Positions refer to the current items list. Replacing items without clearing the
        // selection would mark the wrong rows.
        val isSelected = position in selectedItems

        // Show payment method name only
        val displayName = item.paymentName
        h.paymentNameView.text = displayName
        h.paymentNameView.isSelected = isSelected

        // A new listener is set on every bind so it carries this holder's current position.
        h.itemView.setOnClickListener(DispatchClickListener(position, this))
    }

    /** Back to the first item alone ("all"). */
    fun reset() {
        selectedItems.clear()
        selectedItems.add(0)
        notifyDataSetChanged()
    }

    /** The payment ids of the selected positions, in selection order. */
    fun getSelectedPaymentIds(): List<String> = selectedItems.mapNotNull { items.getOrNull(it)?.paymentId }
}
