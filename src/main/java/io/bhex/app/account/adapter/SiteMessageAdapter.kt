/*
 * Binds site-message rows. The message's businessType is matched by substring, in a fixed order,
 * to pick the row background, icon, type label and label color. Messages that
 * SiteMessageTextFormatter marks through isZalmeVik or isUnknownMessage hide the type views and
 * use the plain background instead. The time line is built from createdAt and, when the type is
 * shown, has the trading label and the type label appended. Only the time part is styled with
 * FontFeatureSpan. Title and content come from SiteMessageTextFormatter, the unread dot follows
 * readStatus, and clicks go through DispatchingClickListener with code 2.
 */
package io.bhex.app.account.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.clicks.DispatchingClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import io.bhex.app.account.ui.transfer.FontFeatureSpan
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.SiteMessageTextFormatter
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.utils.bean.SiteMessageResponse.MessageItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * 站内信息适配器
 */
class SiteMessageAdapter(val itemListener: (MessageItem) -> Unit) :
    GlobalBaseQuickAdapter<MessageItem, BaseViewHolder>(R.layout.item_site_message) {
    /**
     * Loaded on first use and reused for later binds. getFont can return null, and the span step
     * checks for that.
     */
    private val timestampTypeface by lazy {
        ResourcesCompat.getFont(mContext, R.font.inter_regular)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: MessageItem) {
        val rootView = baseViewHolder.getView<View>(R.id.rootView)
        val tvType = baseViewHolder.getView<TextView>(R.id.tvType)
        val ivTypeIcon = baseViewHolder.getView<ImageView>(R.id.ivTypeIcon)
        val businessType = item.businessType ?: ""
        // Either check alone is enough to hide the icon and the label.
        val isHideTypeView = SiteMessageTextFormatter.isZalmeVik(item) || SiteMessageTextFormatter.isUnknownMessage(item)
        ivTypeIcon.visibility = if (isHideTypeView) View.GONE else View.VISIBLE
        tvType.visibility = if (isHideTypeView) View.GONE else View.VISIBLE
        if (isHideTypeView) {
            rootView.setBackgroundResource(R.drawable.bg_corner8_primary)
            // The label is cleared because the time line below leaves out the type part in this
            // case.
            tvType.text = ""
        } else when {
            businessType.contains("DEPOSIT_SUCCESS") -> {
                rootView.setBackgroundResource(R.drawable.bg_corner8_primary)
                ivTypeIcon.setImageResource(R.drawable.xp_site_msg_icon_deposit)
                tvType.text = rootView.context.resources.getString(R.string.string_recharge_success)
                // The background is cleared in every branch, so only the text color marks the
                // label.
                tvType.background = null
                tvType.setTextColor(ContextCompat.getColor(tvType.context, R.color.xp_site_message_success))
            }

            businessType.contains("WITHDRAW_SUCCESS_WITH_DETAIL") -> {
                rootView.setBackgroundResource(R.drawable.bg_corner8_primary)
                ivTypeIcon.setImageResource(R.drawable.xp_site_msg_icon_withdraw_success)
                tvType.text = rootView.context.resources.getString(R.string.string_withdrawal_success)
                tvType.background = null
                tvType.setTextColor(ContextCompat.getColor(tvType.context, R.color.xp_site_message_success))
            }

            businessType.contains("WITHDRAW_SUBMITTED_INBOX") -> {
                // Pending withdrawals are the only case shown on the yellow background.
                rootView.setBackgroundResource(R.drawable.bg_corner8_yellow)
                ivTypeIcon.setImageResource(R.drawable.xp_site_msg_icon_withdraw_pending)
                tvType.text = rootView.context.resources.getString(R.string.string_withdraw_recieve)
                tvType.background = null
                tvType.setTextColor(ContextCompat.getColor(tvType.context, R.color.xp_ds_notification_in_progress))
            }

            businessType.contains("LIQUIDATION_ALERT") -> {
                // Liquidation alerts and failed withdrawals share the red background and the
                // failure icon; they differ only in the label text.
                rootView.setBackgroundResource(R.drawable.bg_corner8_red)
                ivTypeIcon.setImageResource(R.drawable.xp_site_msg_icon_failed)
                tvType.text = rootView.context.resources.getString(R.string.string_liquidation_risk)
                tvType.background = null
                tvType.setTextColor(ContextCompat.getColor(tvType.context, R.color.xp_ds_red))
            }

            businessType.contains("LIQUIDATED_NOTIFY") -> {
                rootView.setBackgroundResource(R.drawable.bg_corner8_visual_accent1)
                ivTypeIcon.setImageResource(R.drawable.xp_site_msg_icon_liq)
                tvType.text = rootView.context.resources.getString(R.string.string_liquidation_filled)
                tvType.background = null
                tvType.setTextColor(ContextCompat.getColor(tvType.context, R.color.xp_site_message_forced_liq))
            }

            businessType.contains("ADL_NOTIFY") -> {
                rootView.setBackgroundResource(R.drawable.bg_corner8_accent1)
                ivTypeIcon.setImageResource(R.drawable.xp_site_msg_icon_adl)
                tvType.text = rootView.context.resources.getString(R.string.string_adl_reduction)
                tvType.background = null
                tvType.setTextColor(ContextCompat.getColor(tvType.context, R.color.xp_site_message_adl))
            }

            businessType.contains("WITHDRAW_FAILED_INBOX") -> {
                rootView.setBackgroundResource(R.drawable.bg_corner8_red)
                ivTypeIcon.setImageResource(R.drawable.xp_site_msg_icon_failed)
                tvType.text = rootView.context.resources.getString(R.string.string_withdrawal_fail)
                tvType.background = null
                tvType.setTextColor(ContextCompat.getColor(tvType.context, R.color.xp_ds_red))
            }
        }

        // Shape is "yyyy/MM/dd HH:mm". The span range below depends on this string's length.
        val formattedTime = AppUtils.formatDate(item.createdAt, "yyyy/MM/dd HH:mm")
        val tvTimeText = if (isHideTypeView) {
            formattedTime
        } else {
            "$formattedTime · ${rootView.context.resources.getString(R.string.string_assets_trading)} · ${tvType.text}"
        }
        val span = SpannableString(tvTimeText)
        val font = timestampTypeface
        if (font != null) {
            // The range runs from 0 to formattedTime.length, so only the timestamp gets the font
            // and the OpenType "lnum,tnum" features (lining, tabular figures). The appended labels
            // keep the view's own font.
            span.setSpan(
                FontFeatureSpan(font, -0.02f, "lnum,tnum"),
                0,
                formattedTime.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        baseViewHolder.setText(R.id.tvTime, span)
        baseViewHolder.setText(R.id.tvTitle, SiteMessageTextFormatter.getTitle(item))
        baseViewHolder.setText(R.id.tvContent,SiteMessageTextFormatter.getContent(item))
        baseViewHolder.getView<View>(R.id.viewUnreadDot).visibility =
            if (item.readStatus == 0) View.VISIBLE else View.GONE
        baseViewHolder.itemView.setOnClickListener(DispatchingClickListener(2, this@SiteMessageAdapter, item))
    }
}
