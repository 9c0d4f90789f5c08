package com.bumptech.glide;

import app.common.AppUtils;
import app.net.callback.RequestCallback;
import app.network.NetworkClient;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.RepaymentScheduleResponse;
import io.bhex.sdk.finance.bean.StakingPurchaseResultResponse;

/**
 * The OTC and finance endpoints (ServerConfig.switchEnvironment fills them from the OTC and app
 * hosts) and the staking result requests.
 */
public class e_2 {
    /** OTC endpoints, built from ServerConfig.otcUrl. */
    public static String a, b, c_2, d, e, f, g, h, i, j, k, l_3, m, n, o, p, q, r, s, t, u, v, w, x, y_3, z_3, A;
    /** Finance endpoints, built from ServerConfig.appUrl. */
    public static String B, C, D, E, F, G, H, I;

    /** Asks for the result of a staking purchase (product and transfer id). */
    public static void n(String productId, String transferId, RequestCallback callback) {
        PostParamsBuilder builder = c.G();
        builder.url = AppUtils.stakingSubscribeResult;
        builder.addParam(productId, "product_id");
        builder.addParam(transferId, "transfer_id");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, StakingPurchaseResultResponse.class, callback);
    }

    /** Asks for the repayment schedule of a staking order. */
    public static void m(String productId, String orderId, RequestCallback callback) {
        PostParamsBuilder builder = c.G();
        builder.url = AppUtils.stakingRepaymentSchedule;
        builder.addParam(productId, "product_id");
        builder.addParam(orderId, "order_id");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, RepaymentScheduleResponse.class, callback);
    }

    /** The counterparty's record on the OTC screens: recent order count and completion rate. */
    public static void J(android.widget.TextView view, String orderNum, String executeRate) {
        view.setText(view.getContext().getString(com.ie.exchange.R.string.string_otc_format_recent_orders_rate, orderNum, executeRate));
    }
}
