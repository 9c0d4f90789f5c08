/*
 * Shows one deposit record passed in the intent: amounts, times, network, confirmation progress,
 * address, tag, transaction hash and a status banner. onInitViews binds the layout's views by
 * hand, then fills them from the record, or closes the screen when no record extra is present.
 * onContentViewSet registers this activity as click listener on four views. onClick then copies
 * their text or opens the explorer page. Both read binding, which only onInitViews assigns, so
 * they rely on it having run first.
 */
package io.bhex.app.account.ui

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.views.WithdrawalDetailBinding
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import app.callback.AccountTaskPresenter
import app.util.ViewFinder
import app.util.ViewLookup
import io.bhex.app.base.BaseActivity
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.TopBar
import io.bhex.app.web.ui.WebActivity
import io.bhex.sdk.trade.bean.RecordBeanResponse
import app.base.fragment.ActiveCheckable
import util.StringUtils

class RechargeDetailActivity : BaseActivity<AccountTaskPresenter, Any>(), View.OnClickListener {

    /**
     * Assigned in onInitViews; being lateinit, any read before that throws.
     */
    lateinit var binding: WithdrawalDetailBinding
    /**
     * Empty when the record has no explorer link; onClick checks it before opening a page.
     */
    var blockExplorerUrl: String = ""

    override fun createPresenter(): AccountTaskPresenter {
        return AccountTaskPresenter(15)
    }

    override fun createView(): ActiveCheckable {
        return this
    }

    override fun onContentViewSet() {
        binding.tvAddress.setOnClickListener(this)
        binding.tvTag.setOnClickListener(this)
        binding.tvTxHash.setOnClickListener(this)
        binding.tvBlockExplorer.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_detail
    }

    override fun onInitViews() {
        // The first child of the content frame is the inflated layout root that every lookup
        // searches under.
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // Views are looked up in order; the id of the first missing one is reported
        var missingId = R.id.ivStatusIcon
        // Each lookup yields its view or returns null from the whole block. Views the binding does
        // not keep, such as llAccountId, statusCard and tvAccountId, are still required, so a
        // missing one also fails the bind.
        binding = run bind@{
            val ivStatusIcon = ViewLookup.findChildViewById(R.id.ivStatusIcon, rootView) as ImageView? ?: return@bind null
            missingId = R.id.llAccountId
            ViewLookup.findChildViewById(R.id.llAccountId, rootView) as LinearLayout? ?: return@bind null
            missingId = R.id.llTag
            val llTag = ViewLookup.findChildViewById(R.id.llTag, rootView) as LinearLayout? ?: return@bind null
            missingId = R.id.llTxid
            val llTxid = ViewLookup.findChildViewById(R.id.llTxid, rootView) as LinearLayout? ?: return@bind null
            missingId = R.id.progressValue
            val progressValue = ViewLookup.findChildViewById(R.id.progressValue, rootView) as TextView? ?: return@bind null
            missingId = R.id.statusCard
            ViewLookup.findChildViewById(R.id.statusCard, rootView) as LinearLayout? ?: return@bind null
            missingId = R.id.topBar
            val topBar = ViewLookup.findChildViewById(R.id.topBar, rootView) as TopBar? ?: return@bind null
            missingId = R.id.tvAccountId
            ViewLookup.findChildViewById(R.id.tvAccountId, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvActualAmount
            val tvActualAmount = ViewLookup.findChildViewById(R.id.tvActualAmount, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvAddress
            val tvAddress = ViewLookup.findChildViewById(R.id.tvAddress, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvAmount
            val tvAmount = ViewLookup.findChildViewById(R.id.tvAmount, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvArrivalTime
            val tvArrivalTime = ViewLookup.findChildViewById(R.id.tvArrivalTime, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvBlockExplorer
            val tvBlockExplorer = ViewLookup.findChildViewById(R.id.tvBlockExplorer, rootView) as LinearLayout? ?: return@bind null
            missingId = R.id.tvCreateTime
            val tvCreateTime = ViewLookup.findChildViewById(R.id.tvCreateTime, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvNetwork
            val tvNetwork = ViewLookup.findChildViewById(R.id.tvNetwork, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvOrderId
            val tvOrderId = ViewLookup.findChildViewById(R.id.tvOrderId, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvStatus
            val tvStatus = ViewLookup.findChildViewById(R.id.tvStatus, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvStatusDesc
            val tvStatusDesc = ViewLookup.findChildViewById(R.id.tvStatusDesc, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvTag
            val tvTag = ViewLookup.findChildViewById(R.id.tvTag, rootView) as TextView? ?: return@bind null
            missingId = R.id.tvTxHash
            val tvTxHash = ViewLookup.findChildViewById(R.id.tvTxHash, rootView) as TextView? ?: return@bind null
            // Arguments are positional, so this order must match the binding constructor's
            // parameters.
            WithdrawalDetailBinding(
                ivStatusIcon, llTag, llTxid, progressValue,
                topBar, tvActualAmount, tvAddress, tvAmount, tvArrivalTime,
                tvBlockExplorer, tvCreateTime, tvNetwork, tvOrderId, tvStatus,
                tvStatusDesc, tvTag, tvTxHash
            )
        } ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        binding.topBar.setTitleAppearance(R.style.XpDsHeading3Medium)

        // The safe cast gives null both when the extra is absent and when it holds another type,
        // and either case closes the screen.
        val recordItem = intent.getSerializableExtra("extra_record_item") as? RecordBeanResponse.RecordItem
        if (recordItem == null) {
            finish()
            return
        }

        // Prefixes the order id, e.g. orderId 123 is shown as RD123.
        binding.tvOrderId.setText(StringUtils.concat("RD", recordItem.orderId))
        // Carries a leading plus sign, e.g. an amount formatted as 1.5 for token USDT shows +1.5
        // USDT; the actual amount below shows the same value unsigned.
        binding.tvAmount.setText("+${AppUtils.formatAmount(recordItem.quantity)} ${recordItem.tokenName}")
        binding.tvCreateTime.setText(AppUtils.formatDate(recordItem.time, "yyyy/MM/dd HH:mm:ss"))
        binding.tvArrivalTime.setText(AppUtils.formatDate(recordItem.walletHandleTime, "yyyy/MM/dd HH:mm:ss"))
        binding.tvNetwork.setText(recordItem.chainType ?: "")
        // Current over required confirmations, e.g. 3 of 12 shows 3/12.
        binding.progressValue.setText("${recordItem.confirmNum}/${recordItem.requiredConfirmNum}")
        binding.tvActualAmount.setText(StringUtils.concat(AppUtils.formatAmount(recordItem.quantity), " ", recordItem.tokenName))
        binding.tvAddress.setText(recordItem.address ?: "")

        // The whole hash row is hidden when txid is null or empty, and tvTxHash is then left
        // untouched.
        if (!TextUtils.isEmpty(recordItem.txid)) {
            binding.llTxid.visibility = View.VISIBLE
            binding.tvTxHash.text = recordItem.txid
        } else {
            binding.llTxid.visibility = View.GONE
        }

        // A null link becomes empty, so this visibility check and the one in onClick follow the
        // same rule.
        blockExplorerUrl = recordItem.txidUrl ?: ""
        if (TextUtils.isEmpty(blockExplorerUrl)) {
            binding.tvBlockExplorer.visibility = View.GONE
        } else {
            binding.tvBlockExplorer.visibility = View.VISIBLE
        }

        // Null or empty addressExt hides the tag row instead of showing a blank value.
        if (TextUtils.isEmpty(recordItem.addressExt)) {
            binding.llTag.visibility = View.GONE
        } else {
            binding.llTag.visibility = View.VISIBLE
            binding.tvTag.text = recordItem.addressExt
        }

        // Uppercasing makes the match ignore case, e.g. deposit_can_withdraw counts as success. A
        // null statusCode stays null and lands in the processing branch, as does any other code.
        val status = recordItem.statusCode?.uppercase()
        if (status == "DEPOSIT_BALANCE_ADDED" || status == "DEPOSIT_CAN_WITHDRAW") {
            binding.ivStatusIcon.setImageResource(R.drawable.ic_xp_assets_status_success)
            binding.tvStatus.text = getString(R.string.string_recharge_success)
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text))
            binding.tvStatusDesc.text = getString(R.string.string_recharge_success)
        } else {
            binding.ivStatusIcon.setImageResource(R.drawable.ic_xp_assets_status_processing)
            binding.tvStatus.text = getString(R.string.string_processing)
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_yellow))
            binding.tvStatusDesc.text = getString(R.string.string_deposit_in_progress)
        }
    }

    override fun isAddressListPage(): Boolean {
        return true
    }

    /**
     * Dispatches by view id; only the four views registered in onContentViewSet send clicks here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvAddress -> copyToClipboard(binding.tvAddress.text.toString())
            R.id.tvTag -> copyToClipboard(binding.tvTag.text.toString())
            R.id.tvTxHash -> copyToClipboard(binding.tvTxHash.text.toString())
            R.id.tvBlockExplorer -> {
                // Opens the page only when a link exists, matching the row being hidden when it
                // does not.
                if (!TextUtils.isEmpty(blockExplorerUrl)) {
                    WebActivity.launch(this, getString(R.string.string_recharge_detail), blockExplorerUrl)
                }
            }
        }
    }

    /**
     * Skips empty text and the literal --, so nothing is copied from fields showing that
     * placeholder.
     */
    fun copyToClipboard(content: String) {
        if (!TextUtils.isEmpty(content) && content != "--") {
            AppUtils.copyToClipboard(this, content, getString(R.string.string_copy_success))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
