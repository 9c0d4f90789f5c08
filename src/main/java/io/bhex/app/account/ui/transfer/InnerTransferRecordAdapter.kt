/*
 * RecyclerView adapter that shows each internal transfer as a row with the counterparty, time,
 * signed amount and status. Items are typed Any and cast to OrderItem, so an item of any other
 * type throws ClassCastException. Each row's click is handed to DispatchingClickListener together
 * with this adapter and the order. itemClickListener holds the callback that the record screen
 * sets for taps.
 */
package io.bhex.app.account.ui.transfer

import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import io.bhex.app.account.bean.transfer.OrderItem
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.GlobalBaseQuickAdapter
import app.clicks.DispatchingClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InnerTransferRecordAdapter :
    GlobalBaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_inner_transfer_record) {

    var itemClickListener: ((OrderItem) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        val order = item as OrderItem
        holder.itemView.setOnClickListener(
            DispatchingClickListener(
                6,
                this,
                order
            )
        )

        // Shows the identifier if it is non-empty, otherwise the masked uid, and otherwise an
        // empty string.
        val id = order.counterparty?.identifier?.takeIf { it.isNotEmpty() }
            ?: order.counterparty?.masked_uid.orEmpty()
        holder.setText(R.id.tvAccount, id)

        // A timestamp of zero or below shows "--". Other values are read as epoch milliseconds and
        // formatted in the device's default locale.
        val timeText = if (order.created_at <= 0L) {
            "--"
        } else {
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date(order.created_at))
        }
        holder.setText(R.id.tvTime, timeText)

        // Any direction other than "IN" is shown as outgoing, with a "-" prefix and red text.
        val isIn = order.direction == "IN"
        val prefix = if (isIn) "+" else "-"
        val coin = order.token_id.orEmpty()
        // A negative precision falls back to 6 digits, and an empty or null amount is formatted as
        // "0".
        val precision = if (order.token_precision >= 0) order.token_precision else 6
        val amountText = order.amount.orEmpty().let { if (it.isEmpty()) "0" else it }

        val valueText = prefix +
                AppUtils.subZeroAndDot(AppUtils.formatAmount(precision, amountText)) +
                " " + coin
        holder.setText(R.id.tvAmount, valueText)

        val amountColorRes = if (isIn) R.color.xp_ds_green else R.color.xp_ds_red
        holder.setTextColor(
            R.id.tvAmount,
            ContextCompat.getColor(mContext, amountColorRes)
        )

        // An unrecognised status shows "--" in the secondary text color.
        val statusText = when (order.status) {
            "SUCCESS" -> mContext.getString(R.string.string_success)
            "PROCESSING" -> mContext.getString(R.string.string_processing_v2)
            "FAILED" -> mContext.getString(R.string.inner_record_status_failed)
            else -> "--"
        }
        holder.setText(R.id.tvStatus, statusText)
        val statusColor = when (order.status) {
            "PROCESSING" -> ContextCompat.getColor(mContext, R.color.xp_ds_yellow)
            "SUCCESS" -> ContextCompat.getColor(mContext, R.color.xp_ds_green)
            "FAILED" -> ContextCompat.getColor(mContext, R.color.xp_ds_red)
            else -> ContextCompat.getColor(mContext, R.color.ui_text_secondary_xp)
        }
        holder.setTextColor(R.id.tvStatus, statusColor)
    }
}
