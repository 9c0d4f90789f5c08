package io.bhex.app.trade.ui;

import android.view.View;

import app.api.FuturesApi;
import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.quote.bean.CoinPairBean;

/**
 * One listener class serves several buttons, and mode picks the action. Modes 0 and 1 set the side
 * buttons with true or false and reload the risk limits for the current contract. Any other mode
 * submits the chosen risk limit.
 */
public final class PositionSettingClickListener implements View.OnClickListener {

    public final FuturesRiskLimitHelper presenter;
    public final int mode;

    public PositionSettingClickListener(FuturesRiskLimitHelper helper, int m) {
        this.mode = m;
        this.presenter = helper;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                FuturesRiskLimitHelper p = presenter;
                p.updateSideButtons(true);
                CoinPairBean coinPair = p.coinPair;
                // Both side modes reload with callback code 0, and the submit branch uses code 1.
                FuturesApi.fetchCreateOrderConfig(coinPair.getExchangeId(), coinPair.getSymbolId(), new OrderConfigCallback(p, 0));
                return;
            case 1:
                FuturesRiskLimitHelper p2 = presenter;
                p2.updateSideButtons(false);
                CoinPairBean coinPair2 = p2.coinPair;
                FuturesApi.fetchCreateOrderConfig(coinPair2.getExchangeId(), coinPair2.getSymbolId(), new OrderConfigCallback(p2, 0));
                return;
            default:
                FuturesRiskLimitHelper p3 = presenter;
                // Nothing is sent until both a contract and a risk limit have been chosen.
                if (p3.coinPair != null && p3.riskLimit != null) {
                    String symbolId = p3.coinPair.getSymbolId();
                    String riskLimitId = p3.riskLimit.getRiskLimitId();
                    String side = p3.orderSide;
                    OrderConfigCallback callback = new OrderConfigCallback(p3, 1);
                    PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                    builder.url = app.common.AppUtils.setRiskLimit;
                    builder.addParam(symbolId, "symbol_id");
                    // Sends symbol_id, risk_limit_id and the side currently stored in orderSide.
                    PostParams params = util.StringUtils.addParamsAndBuild(builder, "risk_limit_id", riskLimitId, "side", side);
                    NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
                    return;
                }
                return;
        }
    }
}
