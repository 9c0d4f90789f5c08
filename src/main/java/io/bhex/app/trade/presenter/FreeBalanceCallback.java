/*
 * Delivers one asset's free balance from a margin asset query to the trade fragment of the
 * presenter given at construction. On success it checks that the view exists, that the view is
 * active and that data arrived, then passes the asset and its free amount to updateAvailable.
 * Errors are ignored, so the shown amount simply stays as it was.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import app.base.fragment.MvpFragment;

public final class FreeBalanceCallback extends JsonParseCallback {
    public final String asset;
    public final MarginTradePresenter presenter;
    
    public FreeBalanceCallback(MarginTradePresenter p, String a) { presenter = p; asset = a; }

    @Override public final void onSuccess(Object obj) {
        MarginAccountAssetResponse.DataBean dataBean = (MarginAccountAssetResponse.DataBean) obj;
        MarginTradePresenter p = presenter;
        if (p.getView() != null) {
            if (((MvpFragment) p.getView()).isActive() && dataBean != null) {
                ((BaseTradeFragment) p.getView()).updateAvailable(asset, dataBean.getFree());
            }
        }
    }
    @Override public final void onError(Throwable t) {}
}
