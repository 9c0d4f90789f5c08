/*
 * Binds one withdrawal network option per row of a token's network picker. Each row shows the
 * network and display names, the fee with an approximate USD value, the minimum withdrawal and the
 * estimated arrival time. The fee and minimum are suffixed with the constructor's token name. The
 * row whose chain type equals selectedChain gets a highlighted background. Disabled networks show
 * a status view and a dimmed name.
 */
package io.bhex.app.account.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ie.exchange.R
import io.bhex.app.utils.AppUtils
import io.bhex.app.view.GlobalBaseQuickAdapter
import io.bhex.sdk.data_manager.`RateAndLocalManager$RateKind` as RateKind
import io.bhex.sdk.data_manager.RateManager
import io.bhex.sdk.trade.bean.WithdrawalNetworksResponse

class WithdrawNetworkSelectAdapter(
    list: ArrayList<WithdrawalNetworksResponse.WithdrawalNetworkInfo>,
    val currentTokenName: String,
    val selectedChain: String
) : GlobalBaseQuickAdapter<WithdrawalNetworksResponse.WithdrawalNetworkInfo, BaseViewHolder>(
    R.layout.item_withdraw_network_select,
    list
) {
    override fun convert(helper: BaseViewHolder, item: WithdrawalNetworksResponse.WithdrawalNetworkInfo) {
        val itemData = item
        val itemRoot = helper.getView<ViewGroup>(R.id.networkItemRoot)
        val network = itemData.network ?: ""
        val chainType = itemData.chainType ?: ""
        // Falls back to the network name when displayName is null or empty.
        val displayName = itemData.displayName?.takeIf { it.isNotEmpty() } ?: network

        // Matching is by chainType, not network. An empty selectedChain highlights no row, even
        // one whose chain type is also empty.
        val selectedBg = if (selectedChain.isNotEmpty() && selectedChain == chainType) {
            R.drawable.bg_xp_picker_chain_selected
        } else {
            R.drawable.bg_xp_ds_card_line_8
        }
        itemRoot.setBackgroundResource(selectedBg)

        helper.setText(R.id.networkName, network)
            .setText(R.id.displayName, displayName)
            .setText(
                R.id.networkFee,
                "${itemData.fee?.takeIf { it.isNotEmpty() } ?: "--"} $currentTokenName(≈$${
                    RateManager.convertAmountForKind(currentTokenName, itemData.fee ?: "0", RateKind.USD)
                })"
            )
            .setText(
                R.id.networkMinWithdraw,
                "${itemData.minWithdraw?.takeIf { it.isNotEmpty() } ?: "--"} $currentTokenName"
            )

        val context = itemRoot.context
        val durationMinutes = itemData.estimatedTime?.toIntOrNull()
        // Whole numbers below 60 are shown as minutes, and larger ones become whole hours by
        // integer division, so "90" shows 1 hour. Non-numeric text such as "10-20" is shown
        // unchanged as minutes, and null or empty text shows "--" minutes.
        val estimatedTime = when {
            durationMinutes != null -> when {
                durationMinutes < 60 -> durationMinutes.toString() + context.getString(R.string.string_minute)
                else -> (durationMinutes / 60).toString() + context.getString(R.string.string_hour)
            }
            itemData.estimatedTime.isNullOrEmpty() -> "--" + context.getString(R.string.string_minute)
            else -> itemData.estimatedTime + context.getString(R.string.string_minute)
        }
        // The status view is hidden for enabled networks and shown only for disabled ones.
        helper.setText(R.id.networkEstimatedTime, "≈$estimatedTime")
            .setGone(R.id.networkStatus, !itemData.isEnabled)

        val networkNameView = helper.getView<TextView>(R.id.networkName)
        if (itemData.isEnabled) {
            networkNameView.setTextColor(AppUtils.getEnabledTextColor(networkNameView.context))
        } else {
            networkNameView.setTextColor(AppUtils.getDisabledTextColor(networkNameView.context))
        }

        // This is registered on every row, enabled or not, so any handling of disabled networks is
        // left to the child-click handler.
        helper.addOnClickListener(R.id.networkItemRoot)
    }
}
