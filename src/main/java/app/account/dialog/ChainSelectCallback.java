/*
 * Callback that receives the ChainType a user picks from the chain selector.
 */
package app.account.dialog;

import io.bhex.sdk.quote.bean.ChainType;

public interface ChainSelectCallback {
    void onChainSelected(ChainType chainType);
}
