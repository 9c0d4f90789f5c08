/*
 * Works out which networks a token can be deposited on and starts a deposit on one of them. The
 * network list comes from the token or, if it has none, from DataManager. It is filtered,
 * de-duplicated and gap-filled from DataManager's entries. openToken uses the merged list to
 * refuse the deposit, show a network picker, or open one network directly. openRechargeForAsset
 * turns an asset balance into a token and takes the same path.
 */
@file:JvmName("RechargeFlowKt")

package io.bhex.app.account.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.network.ToastUtils
import com.ie.exchange.R
import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.quote.bean.ChainType
import io.bhex.sdk.quote.bean.QuoteTokensBean
import io.bhex.sdk.trade.bean.AssetListResponse
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * 用于充币场景的通用方法封装。
 */
fun mergeChainTypes(token: QuoteTokensBean.TokenItem): ArrayList<ChainType> {
    val distinct = distinctChainTypes(token)
    if (distinct.isEmpty()) {
        return distinct
    }
    val allChainTypes = DataManager.getInstance().getChainTypes(token.tokenId) ?: emptyList<ChainType>()
    val apiNameByChain = allChainTypes
        .filterNot { it.chainType.isNullOrBlank() }
        .associateBy { it.chainType.orEmpty().lowercase(Locale.ROOT) }
    return ArrayList(
        distinct.map { chain ->
            val fallback = apiNameByChain[chain.chainType.orEmpty().lowercase(Locale.ROOT)]
                ?: return@map chain
            // When the lookup finds this very object there is nothing to fill, so it is kept as
            // is.
            if (fallback === chain) {
                chain
            } else {
                // A new ChainType is built from chain so the token's own entries are not written
                // to, and only blank or null fields take the fallback's value.
                ChainType(chain).apply {
                    if (network.isNullOrBlank()) network = fallback.network
                    if (networkName.isNullOrBlank()) networkName = fallback.networkName
                    if (networkProtocol.isNullOrBlank()) networkProtocol = fallback.networkProtocol
                    if (requiredConfirmNum == null) requiredConfirmNum = fallback.requiredConfirmNum
                    if (minDepositQuantity.isNullOrBlank()) minDepositQuantity = fallback.minDepositQuantity
                    if (estimatedTime.isNullOrBlank()) estimatedTime = fallback.estimatedTime
                }
            }
        }
    )
}

/** The token's distinct networks, as distinctChainTypes(token) gives them. */
@JvmName("distinctChainTypesOf")
fun QuoteTokensBean.TokenItem.distinctChainTypes(): ArrayList<ChainType> = distinctChainTypes(this)

fun distinctChainTypes(token: QuoteTokensBean.TokenItem): ArrayList<ChainType> {
    // The token's own chainTypes is used whenever it is non-null, even if empty, and only null
    // falls back to DataManager.
    val chainType = token
        .chainTypes
        ?: DataManager.getInstance().getChainTypes(token.tokenId)
        ?: emptyList<ChainType>()
    // Entries with a blank chainType are dropped, and distinctBy is case-sensitive and keeps the
    // first entry for each chainType.
    return ArrayList(
        chainType
            .filterNot { it.chainType.isNullOrBlank() }
            .distinctBy { it.chainType }
    )
}


/**
 * 选择网络
 *
 * @param context
 * @param onOpened:打开的回调
 */
fun openToken(
    context: Context,
    token: QuoteTokensBean.TokenItem,
    defaultChainType: String? = null,
    onOpened: () -> Unit = {},
): AlertDialog? {

    var chainTypes = mergeChainTypes(token)
    // The default is matched case-insensitively, so 'trc20' finds 'TRC20', and a blank or
    // unmatched default gives null.
    val hintChainType = defaultChainType
        .takeIf { !it.isNullOrBlank() }
        ?.let { chainType -> chainTypes.firstOrNull { it.chainType.equals(chainType, true) } }
    // Deposit is refused when the token, the hinted network or the only network is closed, while a
    // closed network among several is just disabled in the picker.
    if (!token.isAllowDeposit || (hintChainType != null && !hintChainType.isAllowDeposit)
        || (chainTypes.size == 1 && !chainTypes[0].isAllowDeposit)
    ) {
        ToastUtils.show(context, context.getString(R.string.string_suspeng_deposit))
        return null
    }

    val openTokenAction = { chainType: String ->
        OpenTokenLaunch(context, Ref.ObjectRef<List<ChainType>>().apply { element = chainTypes }, onOpened, token)
            .invoke(chainType)
    }

    // 原始网络存在但均无有效chainType时，同样展示网络选择
    val hasOnlyInvalidChains = chainTypes.isEmpty() &&
        (token.chainTypes ?: DataManager.getInstance().getChainTypes(token.tokenId) ?: emptyList<ChainType>())
            .isNotEmpty()
    // This reads as (more than one network and no hint) or only-invalid, so two networks with
    // default 'TRC20' skip the picker and open TRC20.
    if (chainTypes.size > 1 && hintChainType == null || hasOnlyInvalidChains) {
        var dialog = RechargeNetworkDialogHelper.showNetworkDialog(
            context, tokens = chainTypes,
            defaultToken = null,
            tokenName = token.tokenName ?: token.tokenId.orEmpty(),
            isNetworkEnabled = { networkToken ->
                token.isAllowDeposit && networkToken.isAllowDeposit && chainTypes.contains(networkToken)
            },
            onNetworkSelected = { networkToken ->
                if (networkToken != null) {
                    openTokenAction(networkToken.chainType.orEmpty())
                }
            }
        )
        return dialog
    }

    // The hint comes first, then the first network, then the raw default, then an empty string.
    openTokenAction(hintChainType?.chainType ?: chainTypes.firstOrNull()?.chainType ?: defaultChainType.orEmpty())
    return null
}


/**
 *  从asset资产中进行充值
 *  [defaultChainType] 默认选择到指定的chainType
 */
fun openRechargeForAsset(context: Context, asset: AssetListResponse.BalanceBean, defaultChainType: String?) {
    // If DataManager has no token for this tokenId, one is built from the asset's fields so the
    // deposit flags can still be checked.
    val token = DataManager.getInstance().getTokenItem(asset.tokenId) ?: QuoteTokensBean.TokenItem().apply {
        tokenId = asset.tokenId
        tokenName = asset.tokenName
        tokenFullName = asset.tokenFullName
        iconUrl = asset.iconUrl
        isNeedAddressTag = asset.isNeedAddressTag
        isAllowDeposit = asset.isAllowDeposit
        isAllowWithdraw = asset.isAllowWithdraw
    }
    openToken(context, token, defaultChainType)
}
