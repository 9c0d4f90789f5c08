/*
 * Receives the reply to a request for the amount of one coin that one sub-account can move, and
 * passes that amount to AssetTransferActivity. Type 0 expects a MarginAvailWithdrawResponse and
 * reads its available-withdraw amount. Any other type expects a CanTransferAssetResponse and reads
 * its amount. A loading hint is shown on start and hidden on finish, and onError takes no action
 * in any mode.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;

import request.JsonParseCallback;
import app.chars.AppHelper;

import io.bhex.sdk.account.bean.SubAccountBean;
import io.bhex.sdk.trade.bean.CanTransferAssetResponse;
import io.bhex.sdk.trade.margin.bean.MarginAvailWithdrawResponse;

public final class AssetTransferCallback extends JsonParseCallback {
    public final int type;
    public final AssetTransferActivity activity;
    /**
     * The coin and the sub-account are passed back unchanged to onBalanceUpdated with each value.
     */
    public final String coinName;
    public final SubAccountBean subAccount;

    public AssetTransferCallback(AssetTransferActivity assetTransferActivity, SubAccountBean subAccountBean, String str, int i) {
        this.type = i;
        this.activity = assetTransferActivity;
        this.subAccount = subAccountBean;
        this.coinName = str;
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0:
                this.activity.hideLoading();
                return;
            default:
                this.activity.hideLoading();
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (this.type) {
            case 0:
                this.activity.showLoadingHint("");
                return;
            default:
                this.activity.showLoadingHint("");
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                MarginAvailWithdrawResponse marginAvailWithdrawResponse = (MarginAvailWithdrawResponse) obj;
                AssetTransferActivity assetTransferActivity = this.activity;
                SubAccountBean subAccountBean = this.subAccount;
                String str = this.coinName;
                // The balance is first set to "0", and a second call overwrites it only when the
                // reply passes checkResponse and has a non-empty amount. For example, an amount of
                // "12.5" gives two calls, first with "0" and then with "12.5". A failed check or
                // an empty amount leaves "0".
                AssetTransferActivity.onBalanceUpdated(assetTransferActivity, subAccountBean, str, "0");
                if (AppHelper.checkResponse(marginAvailWithdrawResponse, true)) {
                    String availWithdrawAmount = marginAvailWithdrawResponse.getAvailWithdrawAmount();
                    if (!TextUtils.isEmpty(availWithdrawAmount)) {
                        AssetTransferActivity.onBalanceUpdated(assetTransferActivity, subAccountBean, str, availWithdrawAmount);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any type other than 0 lands here, so the reply must be a
                // CanTransferAssetResponse or the cast throws.
                CanTransferAssetResponse canTransferAssetResponse = (CanTransferAssetResponse) obj;
                AssetTransferActivity assetTransferActivity2 = this.activity;
                SubAccountBean subAccountBean2 = this.subAccount;
                String str2 = this.coinName;
                AssetTransferActivity.onBalanceUpdated(assetTransferActivity2, subAccountBean2, str2, "0");
                if (AppHelper.checkResponse(canTransferAssetResponse, true)) {
                    String amount = canTransferAssetResponse.getAmount();
                    if (!TextUtils.isEmpty(amount)) {
                        AssetTransferActivity.onBalanceUpdated(assetTransferActivity2, subAccountBean2, str2, amount);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
