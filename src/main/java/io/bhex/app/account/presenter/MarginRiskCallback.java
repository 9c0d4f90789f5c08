/*
 * Takes the first risk configuration from a margin risk response, stores it on MyAssetFragment and
 * asks that fragment to redraw its margin risk display.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import app.chars.AppHelper;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone;

public final class MarginRiskCallback extends JsonParseCallback {
    public final AssetPresenter presenter;

    public MarginRiskCallback(AssetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        MarginRiskConfigRespone response = ((MarginRiskConfigRespone) o);
        boolean ok = AppHelper.checkResponse(response, true);
        if(!ok)return;
        // A null response, null array or empty array leaves the fragment's earlier risk config and
        // display unchanged. Any element after index 0 is ignored.
        if(response == null || response.getArray() == null || response.getArray().size() < 1)return;
        MarginRiskConfigRespone.RiskConfig riskItem = (MarginRiskConfigRespone.RiskConfig) response.getArray().get(0);
        MyAssetFragment myAssetFragment = (MyAssetFragment) presenter.getUI();
        myAssetFragment.marginRiskConfig = riskItem;
        myAssetFragment.updateMarginRisk();
    }
}
