/*
 * Applies a chain chosen in the withdraw chain picker to WithdrawCoinActivity.
 */
package io.bhex.app.account.ui;

import android.view.View;

import app.account.dialog.ChainSelectCallback;
import io.bhex.app.account.presenter.WithdrawPresenter;
import io.bhex.sdk.quote.bean.ChainType;

public final class WithdrawChainTypeListener implements ChainSelectCallback {

    public final WithdrawCoinActivity activity;

    public WithdrawChainTypeListener(WithdrawCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChainSelected(ChainType selectedChainType) {
        // resetAssetState runs before the new chain type is written to the activity.
        activity.resetAssetState();

        activity.chainType = selectedChainType.getChainType();
        activity.chainsTitleView.setVisibility(View.VISIBLE);
        activity.chainView.setVisibility(View.VISIBLE);
        activity.chainView.setText(activity.chainType);

        // The security code and fee are requested only when an asset is selected. With no asset
        // chosen, only the chain label and its title are shown.
        if (null != activity.selectedAsset) {
            activity.presenter.requestSecurityCode(activity.tokenId, activity.chainType);
            activity.requestFee();
        }
    }
}
