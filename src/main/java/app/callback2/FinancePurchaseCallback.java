/*
 * Handles the balance reply for one asset on the purchase screen. When the response passes
 * AppHelper.checkResponse, it shows the free amount of the first returned balance. It shows an
 * empty string when the list is null or empty, or when its first entry is null. A failed check, an
 * error or the finish event changes nothing on screen.
 */
package app.callback2;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.finance.ui.FinancePurchaseActivity;
import io.bhex.sdk.trade.bean.AssetDataResponse;

import java.util.List;

/**
 * 申购页资产余额回调
 */
public final class FinancePurchaseCallback extends JsonParseCallback {
    public final String asset;
    public final FinancePurchasePresenter presenter;

    public FinancePurchaseCallback(FinancePurchasePresenter presenter, String asset) {
        this.presenter = presenter;
        this.asset = asset;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSuccess(Object result) {
        AssetDataResponse assetDataResponse = (AssetDataResponse) result;
        if (AppHelper.checkResponse(assetDataResponse, true)) {
            List<AssetDataResponse.TokenBalance> arrayBeanList = assetDataResponse.getArray();
            String amount = "";
            if (arrayBeanList != null && arrayBeanList.size() > 0) {
                // Only the first entry is read, and any further balances in the array are ignored.
                AssetDataResponse.TokenBalance assetBean = arrayBeanList.get(0);
                if (assetBean != null) {
                    amount = assetBean.getFree();
                    ((FinancePurchaseActivity) presenter.getUI()).showAvailableBalance(asset, amount);
                    return;
                }
            }
            ((FinancePurchaseActivity) presenter.getUI()).showAvailableBalance(asset, amount);
        }
    }
}
