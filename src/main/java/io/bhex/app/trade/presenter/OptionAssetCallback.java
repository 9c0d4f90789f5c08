/*
 * Passes the available balance of one symbol from an option asset response to the trade screen.
 * The result is ignored when no screen is attached, when the screen is not active or when the bean
 * is null.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import app.base.fragment.ActiveCheckable;
public final class OptionAssetCallback extends JsonParseCallback {

    // ===================== fields =====================

    public final OptionTradePresenter presenter;
    /**
     * Symbol handed to updateAvailable along with the amount.
     */
    public final String symbol;


    // ===================== constructor =====================

    public OptionAssetCallback(OptionTradePresenter presenter,String symbol) {
        this.presenter = presenter;
        this.symbol = symbol;
    }


    // ===================== contract =====================

    @Override
    public final void onSuccess(Object obj) {
        OptionTradePresenter presenter = this.presenter;
        OptionAssetListResponse.OptionAssetBean optionAssetBean = (OptionAssetListResponse.OptionAssetBean)obj;
        if (presenter.getUI() != null && presenter.getUI().isActive()) {
            if (optionAssetBean != null) {
                ((BaseTradeFragment)presenter.getUI()).updateAvailable(symbol,
                        optionAssetBean.available);
            }
        }
    }

    /**
     * Failures are ignored, so the available amount on screen stays as it was.
     */
    @Override
    public final void onError(Throwable throwable) {
    }
}
