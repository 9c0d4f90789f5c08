package io.bhex.app.trade.ui;

import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone;
import request.JsonParseCallback;

/**
 * Loads the margin risk lines (warn, append, withdraw and stop line) for the asset page and the
 * margin safety dialog.
 */
public final class MarginRiskManager {

    private static final MarginRiskManager INSTANCE = new MarginRiskManager();

    private MarginRiskManager() {
    }

    public static MarginRiskManager getInstance() {
        return INSTANCE;
    }

    /** Each call asks the server again; the reply goes to callback as a MarginRiskConfigRespone. */
    public void loadRiskConfig(JsonParseCallback callback) {
        PostParamsBuilder paramsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        paramsBuilder.url = app.common.AppUtils.marginRiskConfig;
        PostParams postParams = paramsBuilder.build();
        NetworkClient.getInstance().enqueue(postParams, MarginRiskConfigRespone.class, callback);
    }
}
