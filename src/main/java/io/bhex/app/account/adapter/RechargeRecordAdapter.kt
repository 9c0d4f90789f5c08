/*
 * Shows deposit records grouped by calendar day. groupByDate turns a flat record list into
 * DayGroup entries, which are this adapter's data. convert then inflates one child row per record
 * into each group's container. Every row shows a green "+quantity coin" amount, the chain and
 * time, and a status colored by its code. Row clicks go through DispatchingClickListener with code
 * 1 and the record.
 */
package io.bhex.app.account.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.DispatchingClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.trade.bean.RecordBeanResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.core.content.ContextCompat

class RechargeRecordAdapter : GlobalBaseQuickAdapter<DayGroup, BaseViewHolder>(R.layout.item_recharge_record_group) {
    /**
     * Locale.US keeps Latin digits whatever the device locale is. Formatting uses the default time
     * zone, so the day boundaries follow the device.
     */
    private val timestampFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
    var itemListener: ((RecordBeanResponse.RecordItem) -> Unit)? = null

    /**
     * Only consecutive records with the same day string are merged, so the input should already be
     * in time order. For example, days A, A, B, A give three groups: A with 2 records, B with 1
     * and A with 1. An empty list returns an empty list. Consecutive records whose formatting
     * failed share one "--" group.
     */
    fun groupByDate(records: List<RecordBeanResponse.RecordItem>): ArrayList<DayGroup> {
        val groupList = ArrayList<DayGroup>()
        records.forEach { item ->
            val formattedDate = try {
                timestampFormat.format(Date(item.time))
            } catch (e: Exception) {
                "--"
            }
            val lastGroup = groupList.lastOrNull()
            // On the first record lastGroup is null, so the comparison is false and a new group is
            // started.
            if (lastGroup?.day == formattedDate) {
                lastGroup.records.add(item)
            } else {
                groupList.add(DayGroup(formattedDate, arrayListOf(item)))
            }
        }
        return groupList
    }

    override fun convert(holder: BaseViewHolder, item: DayGroup) {
        holder.setText(R.id.tvDateHeader, item.day)
        val recordsContainer = holder.getView<LinearLayout>(R.id.recordsContainer)
        // The group view may be recycled, so old child rows are removed first; otherwise rows from
        // earlier binds would pile up.
        recordsContainer.removeAllViews()
        item.records.forEachIndexed { index, record ->
            val recordView = LayoutInflater.from(mContext).inflate(R.layout.item_recharge_record, recordsContainer, false)
            // The last row of a group hides its divider.
            val isLast = index == item.records.lastIndex
            val coin = record.tokenName ?: ""
            recordView.setOnClickListener(DispatchingClickListener(1, this@RechargeRecordAdapter, record))
            recordView.findViewById<TextView>(R.id.tvTitle).text = mContext.getString(R.string.string_recharge_coin)
            // trim drops the trailing space when the coin name is empty, for example "+1.5 "
            // becomes "+1.5".
            recordView.findViewById<TextView>(R.id.tvAmount).text = String.format(Locale.US, "+%s %s", record.quantity, coin).trim()
            recordView.findViewById<TextView>(R.id.tvAmount).setTextColor(ContextCompat.getColor(mContext, R.color.xp_ds_green))
            val tvNetworkTime = recordView.findViewById<TextView>(R.id.tvNetworkTime)
            val chainType = record.chainType
            val timeStr = try {
                timeFormat.format(Date(record.time))
            } catch (e: Exception) {
                "--"
            }
            // TextUtils.isEmpty covers both a null and an empty chain, which show the time alone.
            tvNetworkTime.text = if (TextUtils.isEmpty(chainType)) {
                timeStr
            } else {
                "$chainType · $timeStr"
            }
            val tvStatus = recordView.findViewById<TextView>(R.id.tvStatus)
            tvStatus.text = record.statusDesc
            // Uppercased with Locale.ROOT so the match below ignores case. A null code falls
            // through to yellow.
            val statusCode = record.statusCode?.uppercase(Locale.ROOT)
            // Only these two codes get the tertiary color. Any other code, null included, is shown
            // in yellow.
            val statusColor = if (statusCode == "DEPOSIT_BALANCE_ADDED" || statusCode == "DEPOSIT_CAN_WITHDRAW") {
                ContextCompat.getColor(mContext, R.color.xp_ds_text_tertiary)
            } else {
                ContextCompat.getColor(mContext, R.color.xp_ds_yellow)
            }
            tvStatus.setTextColor(statusColor)
            recordView.findViewById<android.view.View>(R.id.viewDivider).visibility = if (isLast) android.view.View.GONE else android.view.View.VISIBLE
            recordsContainer.addView(recordView)
        }
    }
}
