/*
 * Shows the detail screen for a single site message. onInitViews finds every required view,
 * failing with the missing view's resource name if any lookup returns null. It then reads the
 * message id from the intent, finishing at once if it is empty, and enqueues a detail request for
 * that id. If the intent also carries a full MessageItem, that item is drawn straight away through
 * showMessageItem. showMessageItem either shows plain content text or picks a per-business-type
 * detail layout through inflateDetailLayout and fills its rows, with bindAdlNotify handling the
 * ADL case; the layoutId field records which detail layout is currently inflated.
 */
package io.bhex.app.account.ui

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bumptech.glide.CommonHelper
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import app.util.ViewLookup
import app.base.fragment.ActiveCheckable
import app.base.fragment.BaseAppCompatActivity
import app.network.NetworkClient
import app.views.KlineViewHolder
import io.bhex.app.account.presenter.ActivityGuardPresenter
import io.bhex.app.account.presenter.SiteMessageDetailCallback
import io.bhex.app.account.presenter.SiteMessageView
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.utils.SiteMessageTextFormatter
import io.bhex.baselib.core.CApplication
import io.bhex.baselib.network.params.GetParams
import io.bhex.baselib.network.params.GetParamsBuilder
import io.bhex.sdk.utils.bean.SiteMessageResponse
import io.bhex.sdk.utils.bean.SiteMessageResponse.MessageItem
import java.util.Locale

class SiteMessageDetailActivity : BaseActivity<ActivityGuardPresenter, SiteMessageView>(), SiteMessageView {

    /**
     * Assigned in onInitViews only after every lookup succeeds, and before the message id is
     * checked. showMessageItem and the helpers read it without a check, so they must not run
     * before onInitViews has assigned it.
     */
    private lateinit var binding: KlineViewHolder

    /**
     * Taken from the "extra_message_id" intent extra and sent as the message_id parameter of the
     * detail request. An empty value makes the screen finish.
     */
    private var messageId: String = ""
    /**
     * Id of the detail layout currently inflated into detailContainer, or DEFAULT_VALUE when none
     * has been inflated. Android resource ids are never 0, so the first inflateDetailLayout call
     * always inflates.
     */
    private var layoutId: Int = DEFAULT_VALUE

    /**
     * Copied from the shown item's businessType, with null turned into "", each time
     * showMessageItem gets past its null check.
     */
    var businessType: String = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each lookup first stores its id in missingId and then leaves the bind block through
     * return@bind on null, so the code after the block knows which view was absent. The success
     * path and the empty-id path both return from onInitViews inside the inline run block, so the
     * throw at the end is reached only on a failed lookup.
     */
    override fun onInitViews() {
        val rootView = findViewById<View>(R.id.siteMessageDetailRoot)
        // Id of the view looked up last; reported when it is missing
        var missingId = R.id.btnMessage
        run bind@{
            val btnMessage = ViewLookup.findChildViewById(R.id.btnMessage, rootView) as Button? ?: return@bind
            missingId = R.id.detailContainer
            val detailContainer =
                ViewLookup.findChildViewById(R.id.detailContainer, rootView) as FrameLayout? ?: return@bind
            missingId = R.id.detailScrollView
            val detailScrollView =
                ViewLookup.findChildViewById(R.id.detailScrollView, rootView) as ScrollView? ?: return@bind
            missingId = R.id.detailTopBar
            // Only checks that the view exists; the result is not kept in the holder.
            ViewLookup.findChildViewById(R.id.detailTopBar, rootView) as FrameLayout? ?: return@bind
            missingId = R.id.ivBack
            val ivBack = ViewLookup.findChildViewById(R.id.ivBack, rootView) as ImageView? ?: return@bind
            missingId = R.id.messageMetaRow
            val messageMetaRow =
                ViewLookup.findChildViewById(R.id.messageMetaRow, rootView) as LinearLayout? ?: return@bind
            // Throws ClassCastException if the root is not a LinearLayout, and smart-casts
            // rootView for the lookups that follow.
            rootView as LinearLayout
            missingId = R.id.textScrollView
            val textScrollView =
                ViewLookup.findChildViewById(R.id.textScrollView, rootView) as ScrollView? ?: return@bind
            missingId = R.id.titleRow
            // Presence check only, like detailTopBar; titleRow is not stored either.
            ViewLookup.findChildViewById(R.id.titleRow, rootView) as LinearLayout? ?: return@bind
            missingId = R.id.tvContent
            val tvContent = ViewLookup.findChildViewById(R.id.tvContent, rootView) as TextView? ?: return@bind
            missingId = R.id.tvMark
            val tvMark = ViewLookup.findChildViewById(R.id.tvMark, rootView) as TextView? ?: return@bind
            missingId = R.id.tvPriority
            val tvPriority = ViewLookup.findChildViewById(R.id.tvPriority, rootView) as TextView? ?: return@bind
            missingId = R.id.tvTime
            val tvTime = ViewLookup.findChildViewById(R.id.tvTime, rootView) as TextView? ?: return@bind
            missingId = R.id.tvTitle
            val tvTitle = ViewLookup.findChildViewById(R.id.tvTitle, rootView) as TextView? ?: return@bind
            missingId = R.id.tvType
            val tvType = ViewLookup.findChildViewById(R.id.tvType, rootView) as TextView? ?: return@bind
            missingId = R.id.typeBar
            val typeBar = ViewLookup.findChildViewById(R.id.typeBar, rootView) as RelativeLayout? ?: return@bind

            // Only the views that showMessageItem and the helpers later touch are copied into the
            // holder; ivBack is used directly below.
            val holder = KlineViewHolder(0)
            holder.btnMessage = btnMessage
            holder.detailContainer = detailContainer
            holder.detailScrollView = detailScrollView
            holder.messageMetaRow = messageMetaRow
            holder.textScrollView = textScrollView
            holder.tvContent = tvContent
            holder.tvMark = tvMark
            holder.tvPriority = tvPriority
            holder.tvTime = tvTime
            holder.tvTitle = tvTitle
            holder.tvType = tvType
            holder.typeBar = typeBar
            binding = holder

            // The click handler receives this activity and the code 0; btnMessage later gets a
            // handler of the same class with the code 1.
            ivBack.setOnClickListener(SiteMessageDetailClickHandler(this, 0))
            messageId = intent.getStringExtra("extra_message_id").orEmpty()
            // A missing or empty id makes the screen finish without sending any request. Because
            // binding is already assigned at this point, code that reads it stays valid.
            if (TextUtils.isEmpty(messageId)) {
                finish()
                return
            }
            val detailPresenter = presenter
            val callback = SiteMessageDetailCallback(detailPresenter)
            // Builds a GET request to the site message detail URL, adding messageId and the
            // "message_id" key as its parameter. The response is parsed as
            // SiteMessageResponse.DetailResponse and handed to a callback built around the
            // presenter.
            val paramsBuilder: GetParamsBuilder = CommonHelper.newGetParams()
            paramsBuilder.url = app.common.AppUtils.siteMessageDetail
            paramsBuilder.addParam(messageId, "message_id")
            val params = GetParams(paramsBuilder)
            NetworkClient.getInstance().enqueue(params, SiteMessageResponse.DetailResponse::class.java, callback)
            // The request is only enqueued at this point, so an item passed in the intent is drawn
            // at once without waiting for the network result. When the extra is absent or of
            // another type, nothing is drawn here.
            val item = intent.getSerializableExtra("extra_message")
            if (item != null && item is MessageItem) {
                showMessageItem(item)
            }
            return
        }
        // getResourceName returns the full package:type/entry name of the id, which makes the
        // failing view easy to find in the layout.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Does nothing on this screen.
     */
    override fun showMessages(data: MutableList<Any?>?, isLastPage: Boolean) {
    }

    /**
     * A null item leaves the screen unchanged. The item's business type selects one of two display
     * modes. In the first, isZalmeVik or unknown messages hide the structured views and show only
     * the content text. In the second, the structured mode shows the type bar, priority, a detail
     * layout and the action button. Every view that one mode hides, the other mode shows, so a
     * second call with a different kind of item fully switches the screen.
     */
    override fun showMessageItem(item: MessageItem?) {
        if (item == null) return
        val title = SiteMessageTextFormatter.getTitle(item)
        binding.tvTitle.text = title

        // Formats createdAt with the fixed pattern yyyy/MM/dd HH:mm:ss, for example 2024/01/05
        // 09:03:07.
        val createdAtText = AppUtils.formatWithPattern(item.createdAt, "yyyy/MM/dd HH:mm:ss")
        binding.tvTime.text = createdAtText
        CommonHelper.setLineHeight(binding.tvTime, 16f, false)

        // The local value shadows the field of the same name; both hold the null-safe type, and
        // every check below uses the local.
        val businessType = item.businessType.orEmpty()
        this.businessType = businessType

        // The early return also skips the priority and tvMark updates at the end of the method.
        // The action button's listener is cleared so a hidden button keeps no stale handler.
        if (SiteMessageTextFormatter.isZalmeVik(item) || SiteMessageTextFormatter.isUnknownMessage(item)) {
            binding.typeBar.visibility = View.GONE
            binding.tvType.visibility = View.GONE
            binding.tvPriority.visibility = View.GONE
            binding.messageMetaRow.visibility = View.GONE
            binding.detailScrollView.visibility = View.GONE
            binding.btnMessage.visibility = View.GONE
            binding.btnMessage.setOnClickListener(null)

            binding.textScrollView.visibility = View.VISIBLE
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = SiteMessageTextFormatter.getContent(item)
            return
        }

        // Matching uses contains, so any type string that includes the key counts.
        // LIQUIDATION_ALERT is tested first and gets its own color. LIQUIDATED_NOTIFY and
        // ADL_NOTIFY share a second color. Every other type uses the default type bar color.
        val backgroundRes = when {
            businessType.contains("LIQUIDATION_ALERT") -> R.color.xp_site_message_liquidation_risk_bg
            businessType.contains("LIQUIDATED_NOTIFY") || businessType.contains("ADL_NOTIFY") -> R.color.xp_site_message_liquidation_notice_bg
            else -> R.color.xp_site_message_type_bar_bg
        }
        binding.typeBar.setBackgroundResource(backgroundRes)
        binding.typeBar.visibility = View.VISIBLE
        binding.tvType.visibility = View.VISIBLE
        binding.tvPriority.visibility = View.VISIBLE
        binding.messageMetaRow.visibility = View.VISIBLE
        binding.detailScrollView.visibility = View.VISIBLE
        binding.btnMessage.visibility = View.VISIBLE
        // Re-set on every structured display, because the plain-text mode clears this listener.
        binding.btnMessage.setOnClickListener(SiteMessageDetailClickHandler(this, 1))
        binding.textScrollView.visibility = View.GONE
        binding.tvContent.visibility = View.GONE

        // Branches are tested in order with contains, and the first match wins. There is no else
        // branch. A type that matches none of them leaves the header text, button text and detail
        // layout as the previous call left them.
        when {
            businessType.contains("DEPOSIT_SUCCESS") -> {
                // setTypeHeader sets tvType's text, which is later copied into tvMark.
                // inflateDetailLayout must run before the findViewById calls that follow, because
                // those calls use safe calls and silently skip rows that the current layout does
                // not contain.
                setTypeHeader(R.string.string_recharge_success, R.color.xp_site_message_success)
                binding.btnMessage.text = getString(R.string.string_check_transaction_history)
                inflateDetailLayout(R.layout.layout_message_recharge_success)
                val detail = item.depositSuccess
                binding.detailContainer.findViewById<TextView>(R.id.tvRechargeTimeValue)?.text =
                    SiteMessageTextFormatter.formatDateTime(detail?.depositEventTimeMs)
                binding.detailContainer.findViewById<TextView>(R.id.tvRechargeAddressValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.address)
                // A non-blank confirmProgress is shown as is. Otherwise, with a positive target,
                // the two counts are joined: confirmNum 3 and targetConfirmNum 12 give "3/12".
                // With no detail, or a target of 0 or less, the placeholder string resource is
                // shown.
                binding.detailContainer.findViewById<TextView>(R.id.tvRechargeProgressValue)?.text = detail?.confirmProgress.orEmpty().ifBlank {
                    if (detail != null && detail.targetConfirmNum > 0) {
                        "${detail.confirmNum}/${detail.targetConfirmNum}"
                    } else {
                        CApplication.instance.getString(R.string.string_placeholder)
                    }
                }
                binding.detailContainer.findViewById<TextView>(R.id.tvRechargeTxIdValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.txId)
                binding.detailContainer.findViewById<TextView>(R.id.tvRechargeDealTimeValue)?.text =
                    SiteMessageTextFormatter.formatDateTime(detail?.creditedTimeMs)
            }
            businessType.contains("WITHDRAW_SUCCESS_WITH_DETAIL") -> {
                setTypeHeader(R.string.string_withdrawal_success, R.color.xp_site_message_success)
                binding.btnMessage.text = getString(R.string.string_withdraw_record)
                inflateDetailLayout(R.layout.layout_message_withdraw_success)
                val detail = item.withdrawSuccess
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSuccessOrderIdValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.withdrawalOrderId)
                // For this type, the apply time comes from the message's own createdAt rather than
                // from the withdrawal detail.
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSuccessApplyTimeValue)?.text =
                    SiteMessageTextFormatter.formatDateTime(item.createdAt)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSuccessArrivalTimeValue)?.text =
                    SiteMessageTextFormatter.formatDateTime(detail?.finishedTimeMs)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSuccessChainValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.chain)
                // Fee and arrival amount are formatted with the whole item passed in as well as
                // the amount string.
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSuccessFeeValue)?.text =
                    SiteMessageTextFormatter.formatWithdrawAmount(item, detail?.feeStr)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSuccessArrivalAmountValue)?.text =
                    SiteMessageTextFormatter.formatWithdrawAmount(item, detail?.arriveStr)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawTargetAddressValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.address)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawChainHashValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.txId)
            }
            businessType.contains("WITHDRAW_SUBMITTED_INBOX") -> {
                setTypeHeader(R.string.string_withdraw_recieve, R.color.xp_ds_yellow)
                binding.btnMessage.text = getString(R.string.string_withdraw_record)
                inflateDetailLayout(R.layout.layout_message_withdraw_receive)
                val detail = item.withdrawSubmitted
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSubmittedOrderIdValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.orderId)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSubmittedApplyTimeValue)?.text =
                    SiteMessageTextFormatter.formatDateTime(detail?.applyTimeMs)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSubmittedArrivalTimeValue)?.text =
                    SiteMessageTextFormatter.formatDateTime(detail?.expectedArrivalTimeMs)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSubmittedChainValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.chain)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSubmittedFeeValue)?.text =
                    SiteMessageTextFormatter.formatWithdrawAmount(item, detail?.feeStr)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawSubmittedArrivalAmountValue)?.text =
                    SiteMessageTextFormatter.formatWithdrawAmount(item, detail?.arrStr)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawTargetAddressValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.address)
                // For submitted withdrawals, the chain hash row always gets
                // placeholderIfBlank(null); the detail's txId is not used.
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawChainHashValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(null)
            }
            businessType.contains("LIQUIDATION_ALERT") -> {
                setTypeHeader(R.string.string_liquidation_risk, R.color.xp_ds_red)
                binding.btnMessage.text = getString(R.string.string_go_handle_deal)
                inflateDetailLayout(R.layout.layout_message_liquidation_risk)

                val detail = item.liquidationAlert
                // The quote currency goes through placeholderIfBlank once and is then reused as
                // the unit for every quantity and price row in this branch.
                val quoteCurrency = SiteMessageTextFormatter.placeholderIfBlank(detail?.quoteCurrency)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidationRiskContractValue)?.text =
                    SiteMessageTextFormatter.getLiquidationAlertSymbolText(item)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidationRiskMarginModeValue)?.text =
                    SiteMessageTextFormatter.getMarginModeText(detail?.marginModeType)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidationRiskDirectionValue)?.let { directionView ->
                    val positionSideType = detail?.positionSideType
                    val leverageValue = detail?.nominalLeverage

                    val directionText = when (positionSideType) {
                        "LONG" -> SiteMessageTextFormatter.getFormattedString(R.string.string_futures_position_long)
                        "SHORT" -> SiteMessageTextFormatter.getFormattedString(R.string.string_futures_position_short)
                        else -> null
                    }

                    // Accepts only whole leverage values. " 20 " trims and parses to 20 directly.
                    // "20.0" fails toIntOrNull, parses as 20.0, has no fraction and becomes 20.
                    // "20.5" and non-numeric text give null.
                    val leverageInt = leverageValue?.trim()?.toIntOrNull()
                        ?: leverageValue?.trim()?.toDoubleOrNull()?.let { candidate ->
                            if (candidate % 1.0 == 0.0) candidate.toInt() else null
                        }

                    // If either the side or the leverage is missing, only the side text, or the
                    // placeholder, is shown. Otherwise both go into the direction-with-leverage
                    // format string, for example the long text with 20.
                    directionView.text = if (directionText.isNullOrBlank() || leverageInt == null) {
                        SiteMessageTextFormatter.placeholderIfBlank(directionText)
                    } else {
                        SiteMessageTextFormatter.getFormattedString(
                            R.string.string_msg_direction_with_leverage,
                            directionText,
                            leverageInt
                        )
                    }
                }
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidationRiskPositionQtyValue)?.text =
                    SiteMessageTextFormatter.formatQuantityWithUnit(detail?.qtyStr, quoteCurrency)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidationRiskMarkPriceValue)?.text =
                    SiteMessageTextFormatter.formatQuantityWithUnit(detail?.markStr, quoteCurrency)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidationRiskEntryPriceValue)?.text =
                    SiteMessageTextFormatter.formatQuantityWithUnit(detail?.entryStr, quoteCurrency)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidationRiskUpnlValue)?.text =
                    SiteMessageTextFormatter.formatQuantityWithUnit(detail?.upnlStr, quoteCurrency)
                // Only the exact values "High" and "Medium" are mapped. Any other value, including
                // null or a different case, is shown as the low level.
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidationRiskAlertLevelValue)?.text = when (detail?.alertLevelSeverityEn) {
                    "High" -> SiteMessageTextFormatter.getFormattedString(R.string.string_high)
                    "Medium" -> SiteMessageTextFormatter.getFormattedString(R.string.string_msg_alert_level_medium)
                    else -> SiteMessageTextFormatter.getFormattedString(R.string.string_low)
                }
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidationRiskDataTimeValue)?.text =
                    SiteMessageTextFormatter.formatDateTime(detail?.dataTimeMs)
            }
            businessType.contains("LIQUIDATED_NOTIFY") -> {
                setTypeHeader(R.string.string_liquidation_filled, R.color.xp_site_message_forced_liq)
                binding.btnMessage.text = getString(R.string.string_liquidation_details)
                inflateDetailLayout(R.layout.layout_message_liquidation_filled)

                val detail = item.liquidatedNotify
                val quoteCurrency = SiteMessageTextFormatter.placeholderIfBlank(detail?.quoteCurrency)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidatedContractValue)?.text =
                    SiteMessageTextFormatter.getLiquidatedSymbolText(item)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidatedMarginModeValue)?.text =
                    SiteMessageTextFormatter.getMarginModeText(detail?.marginModeType)
                // The two known close actions are shown as two resource strings joined with no
                // separator. Any other value is shown raw through placeholderIfBlank.
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidatedCloseSideValue)?.text = when (detail?.closeSideActionType) {
                    "BUY_TO_CLOSE_SHORT" -> SiteMessageTextFormatter.getFormattedString(R.string.string_purchase) + SiteMessageTextFormatter.getFormattedString(R.string.string_futures_close_short)
                    "SELL_TO_CLOSE_LONG" -> SiteMessageTextFormatter.getFormattedString(R.string.string_sellout) + SiteMessageTextFormatter.getFormattedString(R.string.string_futures_close_long)
                    else -> SiteMessageTextFormatter.placeholderIfBlank(detail?.closeSideActionType)
                }
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidatedFillQtyValue)?.text =
                    SiteMessageTextFormatter.formatQuantityWithUnit(detail?.fillQtyStr, quoteCurrency)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidatedAvgPriceValue)?.text =
                    SiteMessageTextFormatter.formatQuantityWithUnit(detail?.avgStr, quoteCurrency)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidatedPnlValue)?.text =
                    SiteMessageTextFormatter.formatQuantityWithUnit(detail?.pnlStr, quoteCurrency)
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidatedFeeValue)?.text =
                    SiteMessageTextFormatter.formatQuantityWithUnit(detail?.feeStr, quoteCurrency)
                // Prefers sourceMessageId and falls back to engineRef when it is blank.
                // item.liquidatedNotify is the same object held in detail.
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidatedOrderIdValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(
                        SiteMessageTextFormatter.firstNonBlank(
                            item.liquidatedNotify?.sourceMessageId,
                            item.liquidatedNotify?.engineRef
                        )
                    )
                binding.detailContainer.findViewById<TextView>(R.id.tvLiquidatedFillTimeValue)?.text =
                    SiteMessageTextFormatter.formatDateTime(detail?.fillTimeMs)
            }
            businessType.contains("ADL_NOTIFY") -> {
                setTypeHeader(R.string.string_adl_reduction, R.color.xp_site_message_adl)
                binding.btnMessage.text = getString(R.string.string_adl_record)
                inflateDetailLayout(R.layout.layout_message_adl_reduction)
                // bindAdlNotify must come after the inflate call, because it looks up the rows
                // inside the freshly inflated ADL layout.
                bindAdlNotify(item)
            }
            businessType.contains("WITHDRAW_FAILED_INBOX") -> {
                setTypeHeader(R.string.string_withdrawal_fail, R.color.xp_ds_red)
                binding.btnMessage.text = getString(R.string.string_withdraw_again)
                inflateDetailLayout(R.layout.layout_message_withdraw_failed)
                val detail = item.withdrawFailed
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawFailedOrderIdValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.orderId)
                // As in the withdraw success branch, the apply time is the message's createdAt.
                // The arrival time and chain hash rows always show placeholderIfBlank(null).
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawFailedApplyTimeValue)?.text =
                    SiteMessageTextFormatter.formatDateTime(item.createdAt)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawFailedArrivalTimeValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(null)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawFailedChainValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.chain)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawFailedFeeValue)?.text =
                    SiteMessageTextFormatter.formatWithdrawAmount(item, detail?.feeStr)
                // The arrival amount row for a failed withdrawal shows the detail's qtyStr.
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawFailedArrivalAmountValue)?.text =
                    SiteMessageTextFormatter.formatWithdrawAmount(item, detail?.qtyStr)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawTargetAddressValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(detail?.address)
                binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawChainHashValue)?.text =
                    SiteMessageTextFormatter.placeholderIfBlank(null)
            }
        }

        // tvType was set by the matching branch's setTypeHeader, so tvMark repeats that label. If
        // no branch matched, tvMark copies whatever tvType still holds.
        binding.tvMark.text = binding.tvType.text
        // The checks are case-sensitive and use contains. A value with "high" wins over
        // "critical". Null, or any value with neither word, such as "HIGH", falls to the normal
        // style.
        when {
            (item.priority ?: "").contains("high") -> {
                binding.tvPriority.text = getString(R.string.string_high)
                binding.tvPriority.setTextColor(ContextCompat.getColor(this, R.color.xp_site_message_success))
                binding.tvPriority.setBackgroundResource(R.drawable.bg_corner24_primary_line)
            }
            (item.priority ?: "").contains("critical") -> {
                binding.tvPriority.text = getString(R.string.string_critical)
                binding.tvPriority.setTextColor(ContextCompat.getColor(this, R.color.ui_red_xp))
                binding.tvPriority.setBackgroundResource(R.drawable.bg_corner24_red_line)
            }
            else -> {
                binding.tvPriority.text = getString(R.string.string_normal)
                binding.tvPriority.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_text_secondary))
                binding.tvPriority.setBackgroundResource(R.drawable.bg_corner24_accent1_line)
            }
        }
    }

    override fun setTabIndex(index: Int) {
    }

    override fun showEmptyView(show: Boolean) {
    }

    override fun setRefreshing(refreshing: Boolean) {
    }

    /**
     * The load-more flag is reused to show or hide the loading indicator.
     */
    override fun setLoadMoreEnabled(enabled: Boolean) {
        if (enabled) showLoading() else hideLoading()
    }

    override fun createPresenter(): BaseAppCompatActivity<*> = ActivityGuardPresenter()

    override fun createView(): ActiveCheckable = this

    override fun getLayoutId(): Int = R.layout.activity_site_message_detail

    /**
     * Sets only tvType's text and color. The type bar background is chosen separately in
     * showMessageItem, and tvMark is updated from tvType there.
     */
    fun setTypeHeader(titleRes: Int, colorRes: Int) {
        binding.tvType.text = getString(titleRes)
        binding.tvType.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    /**
     * Fills the ADL reduction layout, which must already be inflated into detailContainer; rows
     * missing from it are skipped by the safe calls. Unlike the liquidation branches, the quote
     * currency is passed raw, without placeholderIfBlank, to formatQuantityWithUnit.
     */
    fun bindAdlNotify(item: MessageItem) {
        val detail = item.adlNotify
        val quoteCurrency = detail?.quoteCurrency

        binding.detailContainer.findViewById<TextView>(R.id.tvAdlSymbolValue)?.text =
            SiteMessageTextFormatter.placeholderIfBlank(SiteMessageTextFormatter.getAdlSymbolText(item))
        // With no ADL detail the whole contract type row shows placeholderIfBlank(null). Otherwise
        // each of the three parts falls back to the placeholder string resource on its own.
        binding.detailContainer.findViewById<TextView>(R.id.tvAdlContractTypeValue)?.let { contractTypeView ->
            contractTypeView.text = if (detail == null) {
                SiteMessageTextFormatter.placeholderIfBlank(null)
            } else {
                val placeholder = CApplication.instance.getString(R.string.string_placeholder)
                // Languages whose code starts with "zh" join the parts with no space. For parts A,
                // B and C, a Chinese locale gives "ABC" and other locales give "A B C".
                val separator = if (Locale.getDefault().language.startsWith("zh")) "" else " "
                // These three fields are read by name through getAdlFieldValue, not by property
                // access.
                val marginStyle = SiteMessageTextFormatter.getAdlFieldValue(detail, "derivativeMarginStyleType")
                val marginStyleText = when (marginStyle) {
                    "LINEAR" -> SiteMessageTextFormatter.getFormattedString(R.string.string_msg_adl_contract_linear)
                    "INVERSE" -> SiteMessageTextFormatter.getFormattedString(R.string.string_msg_adl_contract_inverse)
                    else -> placeholder
                }
                val duration = SiteMessageTextFormatter.getAdlFieldValue(detail, "derivativeDurationType")
                val durationText = when (duration) {
                    "PERPETUAL" -> SiteMessageTextFormatter.getFormattedString(R.string.string_msg_adl_contract_perpetual)
                    "DELIVERY" -> SiteMessageTextFormatter.getFormattedString(R.string.string_msg_adl_contract_delivery)
                    else -> placeholder
                }
                val product = SiteMessageTextFormatter.getAdlFieldValue(detail, "derivativeProductType")
                val productText = when (product) {
                    "SPOT" -> SiteMessageTextFormatter.getFormattedString(R.string.string_msg_adl_contract_spot)
                    "FUTURES" -> SiteMessageTextFormatter.getFormattedString(R.string.string_msg_adl_contract_futures)
                    else -> placeholder
                }
                // When at least one part is known, the placeholders for the unknown parts stay in
                // the joined text, for example the linear label followed by two placeholders.
                val parts = listOf(marginStyleText, durationText, productText)
                // A single placeholder is shown when none of the parts is known
                if (parts.all { it == placeholder }) placeholder else parts.joinToString(separator)
            }
        }
        binding.detailContainer.findViewById<TextView>(R.id.tvAdlSideValue)?.let { sideView ->
            val positionSideType = detail?.positionSideType
            val sideEnShort = detail?.sideEnShort
            // positionSideType takes precedence, and sideEnShort is used only when it is neither
            // "LONG" nor "SHORT". The two fields use different casing, "LONG" against "Long".
            sideView.text = when {
                positionSideType == "LONG" -> SiteMessageTextFormatter.getFormattedString(R.string.string_futures_position_long)
                positionSideType == "SHORT" -> SiteMessageTextFormatter.getFormattedString(R.string.string_futures_position_short)
                sideEnShort == "Long" -> SiteMessageTextFormatter.getFormattedString(R.string.string_futures_position_long)
                sideEnShort == "Short" -> SiteMessageTextFormatter.getFormattedString(R.string.string_futures_position_short)
                else -> SiteMessageTextFormatter.placeholderIfBlank(null)
            }
        }
        binding.detailContainer.findViewById<TextView>(R.id.tvAdlMarginModeValue)?.text =
            SiteMessageTextFormatter.getMarginModeText(detail?.marginModeType)
        binding.detailContainer.findViewById<TextView>(R.id.tvAdlReduceQtyValue)?.text =
            SiteMessageTextFormatter.formatQuantityWithUnit(detail?.reduceStr, quoteCurrency)
        binding.detailContainer.findViewById<TextView>(R.id.tvAdlNotionValue)?.text =
            SiteMessageTextFormatter.formatQuantityWithUnit(detail?.notionStr, quoteCurrency)
        binding.detailContainer.findViewById<TextView>(R.id.tvAdlAvgValue)?.text =
            SiteMessageTextFormatter.formatQuantityWithUnit(detail?.avgStr, quoteCurrency)
        binding.detailContainer.findViewById<TextView>(R.id.tvAdlMarkValue)?.text =
            SiteMessageTextFormatter.formatQuantityWithUnit(detail?.markStr, quoteCurrency)
        binding.detailContainer.findViewById<TextView>(R.id.tvAdlOccurTimeValue)?.text =
            SiteMessageTextFormatter.formatDateTime(detail?.occurTimeMs)
        // Uses adlTsMs, falling back to occurTimeMs when it is blank. Unlike the occur time row
        // above, this value goes through placeholderIfBlank rather than formatDateTime.
        binding.detailContainer.findViewById<TextView>(R.id.tvAdlTimestampValue)?.text =
            SiteMessageTextFormatter.placeholderIfBlank(
                SiteMessageTextFormatter.firstNonBlank(detail?.adlTsMs, detail?.occurTimeMs)
            )
    }

    /**
     * Asking for the layout that is already shown returns early, so its existing views and click
     * listeners are kept and the caller simply overwrites their texts. Any other id clears the
     * container and inflates the new layout into it.
     */
    fun inflateDetailLayout(layoutId: Int) {
        if (this.layoutId == layoutId) return
        this.layoutId = layoutId
        binding.detailContainer.removeAllViews()

        layoutInflater.inflate(layoutId, binding.detailContainer, true)

        // Only the withdrawal layouts contain these two rows. Each row present gets an
        // ActionClickListener2 built with the code 3, this activity and the row's own TextView;
        // other layouts skip the lookups through the safe call.
        binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawTargetAddressValue)?.let { textView ->
            textView.setOnClickListener(
                ActionClickListener2(
                    3,
                    this,
                    textView
                )
            )
        }

        // Set even in layouts where this row only ever shows a placeholder, such as the submitted
        // and failed withdrawal layouts.
        binding.detailContainer.findViewById<TextView>(R.id.tvWithdrawChainHashValue)?.let { textView ->
            textView.setOnClickListener(
                ActionClickListener2(
                    3,
                    this,
                    textView
                )
            )
        }
    }
}
