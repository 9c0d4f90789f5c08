/*
 * Applies a margin token configuration response to the shared DataManager and to the asset
 * transfer screen. After a successful check, it passes the response to applyMarginConfig and
 * stores the token list on the AssetTransferActivity. When both transfer accounts are chosen and
 * either one is a margin account, it then rebuilds the token list for the destination account.
 * Start, error and finish events do nothing.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.account.ui.AssetTransferActivity;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.util.List;

public final class MarginConfigCallback extends JsonParseCallback {
    public final AssetOverviewPresenter presenter;

    public MarginConfigCallback(AssetOverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object o) {
        MarginTokenConfigResponse response = ((MarginTokenConfigResponse) o);
        boolean succ = AppHelper.checkResponse(response, true);
        if(succ){
            List<MarginTokenConfigResponse.MarginTokenItem> tokenItems = response.getArray();
            DataManager.getInstance().applyMarginConfig(response, true);
            AssetTransferActivity activity = (AssetTransferActivity) presenter.getUI();
            activity.marginTokenConfigs = tokenItems;
            // The token list is stored before this check, so it is kept even when an account has
            // not yet been selected.
            if(activity.fromAccount == null || activity.toAccount == null){
                return;
            }
            if(activity.fromAccount.getAccountType() == ACCOUNT_TYPE.ASSET_MARGIN.getType()
            || activity.toAccount.getAccountType() == ACCOUNT_TYPE.ASSET_MARGIN.getType()){
                activity.refreshTokenList(false, activity.toAccount);
            }
        }
    }
}
