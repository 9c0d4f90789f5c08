package io.bhex.app.account.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import androidx.core.content.ContextCompat
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.quote.bean.ChainType
import java.math.BigDecimal
import java.math.BigInteger
import java.util.ArrayList

class RechargeNetworkAdapter(
    private val chainTypeFilter: String?,
    private val coinSymbol: String?,
    private val context:Context,
    list: ArrayList<Any?>?
) : GlobalBaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_recharge_network, list) {

    /** Starts with a copy of the given networks, so later changes to the adapter leave them alone. */
    constructor(chainTypeFilter: String?, coinSymbol: String?, context: Context, networks: List<ChainType>) :
        this(chainTypeFilter, coinSymbol, context, ArrayList<Any?>(networks))

    override fun convert(helper: BaseViewHolder, item: Any) {
        val chainItem = item as ChainType
        // Highlighting needs a non-empty filter, and the chain type must match it, ignoring case.
        val filterMatched = !chainTypeFilter.isNullOrEmpty() &&
                chainItem.chainType.equals(chainTypeFilter, ignoreCase = true)
        val networkValue = chainItem.network?.trim().orEmpty()
        val networkNameValue = chainItem.networkName?.trim().orEmpty()
        val networkProtocolValue = chainItem.networkProtocol?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: chainItem.chainType.orEmpty()
        // Joins the name with the protocol in parentheses, e.g. "Tron (TRC20)". The protocol is
        // dropped when both network and name are blank, so the label is then empty.
        val networkDisplayName = listOf(
            networkNameValue.takeIf { it.isNotEmpty() },
            networkProtocolValue
                .takeIf { it.isNotEmpty() && (networkValue.isNotEmpty() || networkNameValue.isNotEmpty()) }
                ?.let { "($it)" }
        ).mapNotNull { it }.joinToString(" ")
        // A blank network falls back to the chain type, so this label is never left empty while a
        // chain type exists.
        val networkDisplayProtocol = networkValue.takeIf { it.isNotEmpty() }
            ?: chainItem.chainType.orEmpty()
        helper.setText(R.id.networkName, networkDisplayProtocol)
        helper.setText(R.id.displayName, networkDisplayName)
        // A missing or negative count shows "--".
        val confirmationText = chainItem.requiredConfirmNum
            ?.takeIf { it >= 0 }
            ?.toString()
            ?: "--"
        helper.setText(R.id.networkConfirmations, confirmationText)
        val minDepositText = chainItem.minDepositQuantity
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: "--"
        helper.setText(
            R.id.networkMinDeposit,
            "${minDepositText} $coinSymbol".trim()
        )
        // Minutes of 60 or more become whole hours, rounded down: 150 gives "≈2" plus the hour
        // string, 45.50 gives "≈45.5" plus the minute string. Unparseable or negative input gives
        // "--".
        val estimatedText = run {
            val rawMinute = chainItem.estimatedTime?.trim().orEmpty()
            val minute = rawMinute.toBigDecimalOrNull()
            if (minute == null || minute.signum() < 0) {
                "--"
            } else {
                val rule = BigDecimal("60")
                val value = if (minute >= rule) {
                    minute.divideToIntegralValue(rule)
                } else {
                    minute
                }
                val unit = if (minute >= rule) {
                    R.string.string_hour
                } else {
                    R.string.string_minute
                }
                // a zero value is printed as plain "0" whatever its scale
                "≈" + (if (value.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else value.stripTrailingZeros())
                    .toPlainString() + context.getString(unit)
            }
        }
        helper.setText(R.id.networkEstimatedTime, estimatedText)
        // A row that does not allow deposits shows its status, uses the tertiary text color and
        // cannot be clicked.
        helper.setGone(R.id.networkStatus, !chainItem.isAllowDeposit)
        val name = helper.getView<TextView>(R.id.networkName)
        name.setTextColor(
            ContextCompat.getColor(
                context,
                if (chainItem.isAllowDeposit) R.color.xp_ds_text_primary else R.color.xp_ds_text_tertiary
            )
        )
        val item = helper.getView<View>(R.id.networkItemRoot)
        item.setBackgroundResource(
            if (filterMatched) {
                R.drawable.bg_xp_picker_chain_selected
            } else {
                R.drawable.bg_xp_picker_chain_default
            }
        )
        item.isEnabled = chainItem.isAllowDeposit
    }
}
