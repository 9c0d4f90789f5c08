/*
 * Sets up the stop-profit/stop-loss screen for one futures position and asks the server for its
 * current settings. onUIReady reads the position passed in the intent extra "hold" and labels the
 * profit and loss fields with the symbol name. It limits both price inputs to the symbol's price
 * precision, then sends a getStopProfitLoss GET request whose reply goes to a type 0
 * StopProfitLossCallback. Without an intent or that extra, nothing is shown or requested.
 */
package io.bhex.app.trade.presenter;

import android.content.Intent;
import android.text.InputFilter;

import com.ie.exchange.R;

import app.clicks.DecimalPlacesFilter;
import io.bhex.app.trade.ui.StopProfitLossActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.futures.bean.FutureStopProfitLossInfo;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.network.ToastUtils;

public final class StopProfitLossPresenter extends BaseAppCompatActivity {

    /**
     * Position read from the intent; it is set only in onUIReady.
     */
    public FuturesPositionOrder position;

    @Override
    public final void onUIReady(BaseCoreActivity coreActivity, ActiveCheckable attachedView) {
        // The attached view must be a StopProfitLossView and, for the getUI() cast below, a
        // StopProfitLossActivity.
        super.onUIReady(coreActivity, (StopProfitLossView) attachedView);


        Intent intent = ((BaseCoreActivity) activity).getIntent();
        if (intent != null) {
            position = (FuturesPositionOrder) intent.getSerializableExtra("hold");

            if (position != null) {
                StopProfitLossActivity view = (StopProfitLossActivity) getUI();
                FuturesPositionOrder position = this.position;
                if (position != null) {
                    view.profitSymbolText.setText(AppUtils.getSymbolName(position.getSymbolId()));
                    view.lossSymbolText.setText(AppUtils.getSymbolName(position.getSymbolId()));

                    CoinPairBean symbolInfo = DataManager.getInstance().getCoinPair(position.getSymbolId());
                    // An unknown symbol only shows a toast and leaves the inputs without a decimal
                    // filter; the request below is still sent.
                    if (symbolInfo == null) {
                        ToastUtils.show(view.getResources().getString(R.string.string_data_exception));
                    } else {
                        int precisoin = AppUtils.getDecimalDigits(symbolInfo.getMinPricePrecision());

                        // One filter instance is shared by both price inputs, so they always allow
                        // the same number of decimal places.
                        DecimalPlacesFilter decimalInputFilter2 = new DecimalPlacesFilter(false);
                        decimalInputFilter2.decimalPlaces = precisoin;

                        view.profitPriceInput.setFilters(new InputFilter[]{decimalInputFilter2});
                        view.lossPriceInput.setFilters(new InputFilter[]{decimalInputFilter2});

                    }
                }

                FuturesPositionOrder order = this.position;

                String symbolId = order.getSymbolId();
                String direction = order.getIsLong();
                long projectId = order.getZalmeVikProjectId();
                StopProfitLossCallback callback = new StopProfitLossCallback(this, 0);
                GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
                builder.url = app.common.AppUtils.getStopProfitLoss;
                builder.addParam(symbolId, "symbol_id");
                builder.addParam(direction, "is_long");
                // projectId is added only when positive, so an id of 0 or below sends a request
                // with just symbol_id and is_long.
                if (projectId > 0) {
                    builder.addParam(String.valueOf(projectId), "projectId");
                }
                GetParams params = new GetParams(builder);

                NetworkClient.getInstance().enqueue(params, FutureStopProfitLossInfo.class, callback);
            }
        }
    }
}
