/*
 * Handles two network replies for the asset-detail withdraw flow, chosen by kind. A user-info
 * reply that passes its check is stored in UserManager and then opens the withdraw screen for the
 * token of the activity's balance. A fee reply that passes its check is stored on
 * AssetDetailActivity as feeResponse. The presenter's UI is cast to BaseActivity for the loading
 * hint and to AssetDetailActivity for results, so it must be both. Errors of either kind produce
 * no message.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.account.ui.AssetDetailActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.bean.FeeBeanResponse;
import app.support.UserManager;
public final class AssetDetailWithdrawCallback extends JsonParseCallback {
    // 0: user info request, otherwise: fee request
    public final int kind;
    public final AssetDetailPresenter presenter;

    public AssetDetailWithdrawCallback(AssetDetailPresenter assetDetailPresenter, int kind) {
        this.kind = kind;
        this.presenter = assetDetailPresenter;
    }

    private final void onUserInfoError(Throwable e) {}

    private final void onFeeError(Throwable e) {}

    private final void onUserInfoStart() {}

    @Override
    public void onStart() {
        // Only kind 1 shows a loading hint; kind 0 runs without one.
        switch (kind){
            case 0:
                break;
            case 1:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (kind){
            case 0:
                break;
            // Any kind other than 0 hides the loading hint here.
            default:
                ((BaseActivity) presenter.getUI()).hideLoading();
                break;

        }

    }

    @Override
    public final void onSuccess(Object arg1) {
        switch (kind){
            case 0: {
                UserInfoBean userInfoBean = (UserInfoBean) arg1;
                // Only a reply that checkResponse accepts replaces the stored user info, and only
                // then does the withdraw screen open.
                if (AppHelper.checkResponse(userInfoBean, true)) {
                    UserManager.getInstance().setUserInfo(userInfoBean);
                    AssetDetailActivity assetDetailActivity = (AssetDetailActivity) presenter.getUI();
                    if (userInfoBean != null) {
                        NavigationUtils.startWithdraw(assetDetailActivity, assetDetailActivity.balance.getTokenId(), "");
                    }
                }
                break;
            }
            default: {
                // Any non-zero kind treats the reply as a fee response; a reply that fails
                // isSuccessResponse leaves feeResponse unchanged.
                FeeBeanResponse response = (FeeBeanResponse) arg1;
                if (AppHelper.isSuccessResponse(response)) {
                    AssetDetailActivity assetDetailActivity = (AssetDetailActivity) presenter.getUI();
                    if (response != null) {
                        assetDetailActivity.feeResponse = response;
                    }

                }
                break;
            }

        }

    }

    @Override
    public final void onError(Throwable throwable) {
        switch (kind){
            case 0:
                break;
            default:
                break;
        }

    }

}
