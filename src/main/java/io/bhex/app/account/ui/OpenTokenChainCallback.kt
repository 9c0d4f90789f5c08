/*
 * Hands the chosen network's chain type string to the launch callback.
 */
package io.bhex.app.account.ui

import io.bhex.sdk.quote.bean.ChainType

internal class OpenTokenChainCallback(
    private val launch: (String) -> Unit
) : (ChainType) -> Unit {
    override fun invoke(selectedNetwork: ChainType) {
        launch(selectedNetwork.chainType)
    }
}
