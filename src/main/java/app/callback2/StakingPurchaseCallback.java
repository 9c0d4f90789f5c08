/*
 * Loads the balance shown on the staking purchase screen. It shows loading around the request,
 * then passes the product and the first token balance's free amount to
 * StakingPurchaseActivity.updateAvailableAmount.
 */
package app.callback2;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.ui.StakingPurchaseActivity;
import io.bhex.sdk.finance.bean.ProductsBean;
import io.bhex.sdk.trade.bean.AssetDataResponse;

import app.chars.AppHelper;
import request.JsonParseCallback;

import java.util.List;

public final class StakingPurchaseCallback extends JsonParseCallback {
    /**
     * Handed back unchanged with each amount update.
     */
    public final ProductsBean product;
    public final StakingPurchasePresenter presenter;

    public StakingPurchaseCallback(StakingPurchasePresenter purchasePresenter, ProductsBean product) {
        presenter = purchasePresenter;
        this.product = product;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) presenter.getUI()).showLoadingHint("");
    }

    @Override
    public final void onFinish() {
        ((BaseActivity) presenter.getUI()).hideLoading();
    }

    @Override
    public final void onError(Throwable throwable) {

    }

    @Override
    public final void onSuccess(Object obj) {
        AssetDataResponse res = (AssetDataResponse) obj;
        if (AppHelper.checkResponse(res, true)) {
            List<AssetDataResponse.TokenBalance> exchBalances = res.getArray();
            // A null or empty balance list, or a null first entry, shows an empty amount instead;
            // a response that fails checkResponse updates nothing.
            if (exchBalances != null && exchBalances.size() > 0) {
                AssetDataResponse.TokenBalance balance = exchBalances.get(0);
                if (balance != null) {
                    ((StakingPurchaseActivity) presenter.getUI()).updateAvailableAmount(product, balance.getFree());
                    return;
                }
            }
            ((StakingPurchaseActivity) presenter.getUI()).updateAvailableAmount(product, "");
            return;
        }
    }

}
