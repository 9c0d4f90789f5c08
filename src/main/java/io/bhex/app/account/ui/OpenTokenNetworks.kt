/*
 * Recomputes a token's networks from the latest cached detail, or from the given token if the
 * cache has none. It stores the result in the shared reference before returning it.
 */
package io.bhex.app.account.ui

import io.bhex.sdk.data_manager.DataManager
import io.bhex.sdk.quote.bean.ChainType
import io.bhex.sdk.quote.bean.QuoteTokensBean
import kotlin.jvm.internal.Ref

internal class OpenTokenNetworks(
    private val token: QuoteTokensBean.TokenItem,
    private val networks: Ref.ObjectRef<List<ChainType>>
) : () -> List<ChainType> {
    override fun invoke(): List<ChainType> {
        val currentDetail = DataManager.getInstance().getTokenItem(token.tokenId) ?: token
        return mergeChainTypes(currentDetail).also {
            networks.element = it
        }
    }
}
