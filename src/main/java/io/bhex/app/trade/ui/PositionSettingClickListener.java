/*
 * Handles clicks on the futures risk-limit settings, chosen by mode. Modes 0 and 1 set the side
 * buttons one way or the other and refetch the create-order configuration for presenter.coinPair.
 * Any other mode POSTs the selected risk limit for the current symbol and orderSide. Responses
 * come back through OrderConfigCallback, with 0 used for config fetches and 1 for the save.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import app.api.FuturesApi;
import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.quote.bean.CoinPairBean;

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
                // Modes 0 and 1 need a non-null presenter.coinPair, because it is read without a
                // check.
                presenter.updateSideButtons(true);
                CoinPairBean coinPair = presenter.coinPair;
                FuturesApi.fetchCreateOrderConfig(coinPair.getExchangeId(), coinPair.getSymbolId(), new OrderConfigCallback(presenter, 0));
                return;
            case 1:
                presenter.updateSideButtons(false);
                CoinPairBean coinPair2 = presenter.coinPair;
                FuturesApi.fetchCreateOrderConfig(coinPair2.getExchangeId(), coinPair2.getSymbolId(), new OrderConfigCallback(presenter, 0));
                return;
            default:
                // Saving is skipped, without a message, when no pair or no risk limit is set.
                if (presenter.coinPair != null && presenter.riskLimit != null) {
                    String symbolId = presenter.coinPair.getSymbolId();
                    String riskLimitId = presenter.riskLimit.getRiskLimitId();
                    String side = presenter.orderSide;
                    OrderConfigCallback callback = new OrderConfigCallback(presenter, 1);
                    PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                    builder.url = app.common.AppUtils.setRiskLimit;
                    builder.addParam(symbolId, "symbol_id");
                    // risk_limit_id and side are given as name-then-value pairs, the reverse of
                    // the value-then-name order of addParam.
                    PostParams params = util.StringUtils.addParamsAndBuild(builder, "risk_limit_id", riskLimitId, "side", side);
                    NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
                    return;
                }
                return;
        }
    }
}
