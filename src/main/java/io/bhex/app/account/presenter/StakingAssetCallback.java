/*
 * On a successful staking-asset reply, rebuilds AssetPresenter's earnAssetList from every asset
 * group whose type is not 1, tagging each asset with its group's type, then asks the presenter to
 * show the list. Errors and the start and finish events are ignored.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import io.bhex.sdk.finance.bean.StakingAssetResponse;
import app.chars.AppHelper;
import staking.StakingAsset;

public final class StakingAssetCallback extends JsonParseCallback {
    public final AssetPresenter presenter;

    public StakingAssetCallback(AssetPresenter assetPresenter) {
        this.presenter = assetPresenter;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(Object obj) {
        StakingAssetResponse stakingAssetResponse = (StakingAssetResponse) obj;
        if (AppHelper.isSuccessResponse(stakingAssetResponse)) {
            AssetPresenter presenter = this.presenter;
            // The list is cleared before the null checks, so a successful reply with no asset info
            // shows an empty list.
            presenter.earnAssetList.clear();
            if (stakingAssetResponse != null && stakingAssetResponse.getAssetInfoList() != null) {
                for (StakingAssetResponse.StakingAssetInfo stakingAssetInfo : stakingAssetResponse.getAssetInfoList()) {
                    if (stakingAssetInfo.getType() != 1 && stakingAssetInfo.getAssets() != null && stakingAssetInfo.getAssets().size() > 0) {
                        for (StakingAsset stakingAsset : stakingAssetInfo.getAssets()) {
                            // The list is flattened across groups, so each asset keeps its group's
                            // type on itself.
                            stakingAsset.setType(stakingAssetInfo.getType());
                            presenter.earnAssetList.add(stakingAsset);
                        }
                    }
                }
            }
            AssetPresenter.showEarnAssets(presenter);
        }
    }
}
