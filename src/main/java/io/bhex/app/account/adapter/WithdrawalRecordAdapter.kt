/*
 * Shows withdrawal records grouped under per-day headers, one group per list item. groupByDate
 * turns a record list into the groups this adapter binds, and convert inflates one row per record
 * into the group's container. Dates come from a positive millisecond timestamp, else from parsing
 * createTime, else from slices of the createTime text. Status strings map to labels and colors,
 * and each row gets a click listener that carries its record.
 */
package io.bhex.app.account.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import callbacks.Callback
import app.clicks.DispatchingClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.trade.bean.WithdrawalRecordsResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WithdrawalRecordAdapter : GlobalBaseQuickAdapter<DayRecordGroup, BaseViewHolder>(R.layout.item_withdrawal_record_group) {

    var recordsListener: Callback? = null
    /**
     * These formats use Locale.US and the device's default time zone. dateTimeFormat parses
     * createTime, while the other two format header days and row times.
     */
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
    val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    /**
     * Only consecutive records with the same day are merged, so records whose days run A, B, A
     * give three groups.
     */
    fun groupByDate(list: List<WithdrawalRecordsResponse.WithdrawalRecordItem>): ArrayList<DayRecordGroup> {
        val result = ArrayList<DayRecordGroup>()
        list.forEach { item ->
            val createDate = parseCreateDate(item)
            // Falls back to the first 10 characters of createTime with '-' turned into '/', so a
            // yyyy-MM-dd prefix matches dateFormat. Shorter or null text gives "--", and adjacent
            // records of that kind share one "--" group.
            val day = createDate?.let { dateFormat.format(it) }
                    ?: item.createTime?.takeIf { it.length >= 10 }?.substring(0, 10)?.replace('-', '/')
                    ?: "--"

            val last = result.lastOrNull()
            if (last != null && last.day == day) {
                last.records.add(item)
            } else {
                val group = DayRecordGroup(day, arrayListOf(item))
                result.add(group)
            }
        }
        return result
    }

    fun parseCreateDate(item: WithdrawalRecordsResponse.WithdrawalRecordItem): Date? {
        // A timestamp is read as epoch milliseconds and takes priority over createTime. Zero,
        // negative or non-numeric values fall through to parsing.
        val timestamp = item.createTimestamp?.trim()?.toLongOrNull()
        if (timestamp != null && timestamp > 0L) {
            return Date(timestamp)
        }
        val createTime = item.createTime ?: return null
        return try {
            // Parse failures return null instead of throwing, so callers move on to their text
            // fallbacks.
            dateTimeFormat.parse(createTime)
        } catch (e: Exception) {
            null
        }
    }

    override fun convert(holder: BaseViewHolder, item: DayRecordGroup) {
        val group = item
        holder.setText(R.id.tvDateHeader, group.day)

        val container = holder.getView<LinearLayout>(R.id.recordsContainer)
        // Holders are recycled, so old rows are cleared first; otherwise rows from an earlier
        // group would stay.
        container.removeAllViews()

        group.records.forEachIndexed { index, record ->
            val recordView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_withdrawal_record, container, false)
            val isLast = index == group.records.lastIndex
            val coin = record.coin ?: ""

            // Each row gets its own listener that holds its record.
            recordView.setOnClickListener(
                    DispatchingClickListener(
                            4,
                            this,
                            record
                    )
            )
            recordView.findViewById<TextView>(R.id.tvTitle).text = mContext.getString(R.string.string_withdraw_coin)
            recordView.findViewById<TextView>(R.id.tvAmount).text =
                    String.format(Locale.US, "-%s %s", record.amount.orEmpty(), coin).trim()
            recordView.findViewById<TextView>(R.id.tvNetworkTime).text =
                    "${record.network?.takeIf { it.isNotEmpty() } ?: "--"} · ${
                        parseCreateDate(record)?.let { timeFormat.format(it) }
                            ?: record.createTime?.takeIf { it.length >= 19 }?.substring(11, 19)
                            ?: "--"
                    }"

            recordView.findViewById<TextView>(R.id.tvStatus).apply {
                val statusRes = when (record.status) {
                    "success" -> R.string.string_completed_v2
                    "failed" -> R.string.string_withdrawal_fail
                    "processing" -> R.string.string_processing
                    else -> null
                }
                // Unknown statuses are shown as their raw text, and null or empty ones as "--".
                text = statusRes?.let { mContext.getString(it) } ?: record.status.orEmpty().ifEmpty { "--" }
                setTextColor(getStatusColor(record.status))
            }

            // The divider is hidden under the last row of each group.
            recordView.findViewById<View>(R.id.viewDivider).setVisibility(if (isLast) View.GONE else View.VISIBLE)
            container.addView(recordView)
        }
    }

    // Only processing and failed records get a highlight color
    private fun getStatusColor(status: String?): Int {
        // Success and any unknown status share the tertiary text color.
        return when (status) {
            "processing" -> ContextCompat.getColor(mContext, R.color.xp_ds_text_warning)
            "failed" -> ContextCompat.getColor(mContext, R.color.xp_ds_red)
            else -> ContextCompat.getColor(mContext, R.color.xp_ds_text_tertiary)
        }
    }
}
