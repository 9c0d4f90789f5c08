/*
 * Opens the deposit screen for one token. It copies the token's fields into a balance record and
 * sends the current network list three ways: chain type names, a parallel deposit-allowed flag
 * array, and the full details list. All three come from one list in the same order, so index i in
 * each describes the same network. The list is read from the shared reference at call time, so it
 * is whatever was last stored there.
 */
package io.bhex.app.account.ui

import android.content.Context
import android.content.Intent
import io.bhex.sdk.quote.bean.ChainType
import io.bhex.sdk.quote.bean.QuoteTokensBean
import io.bhex.sdk.trade.bean.AssetListResponse
import kotlin.jvm.internal.Ref

internal class OpenTokenLaunch(
    private val context: Context,
    private val networks: Ref.ObjectRef<List<ChainType>>,
    private val onOpened: () -> Unit,
    private val token: QuoteTokensBean.TokenItem
) : (String) -> Unit {
    override fun invoke(initialChainType: String) {
        val asset = AssetListResponse.BalanceBean().apply {
            tokenId = token.tokenId
            tokenName = token.tokenName
            tokenFullName = token.tokenFullName
            iconUrl = token.iconUrl
            isNeedAddressTag = token.isNeedAddressTag
            isAllowDeposit = token.isAllowDeposit
            isAllowWithdraw = token.isAllowWithdraw
        }
        context.startActivity(
            Intent(context, RechargeCoinV2Activity::class.java)
                .putExtra("asset", asset)
                .putExtra("recharge_networks", networks.element.map(ChainType::getChainType).toTypedArray())
                .putExtra("recharge_network_enabled", networks.element.map(ChainType::isAllowDeposit).toBooleanArray())
                .putExtra("recharge_network_details", ArrayList(networks.element))
                .putExtra("chainType", initialChainType)
        )
        // Runs only after startActivity returns without throwing.
        onOpened()
    }
}
