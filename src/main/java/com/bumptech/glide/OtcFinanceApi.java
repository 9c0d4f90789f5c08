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
public class OtcFinanceApi {
    /** OTC endpoints, built from ServerConfig.otcUrl. */
    public static String otcConfig, otcItemLastPrice, otcUserInfo, otcSetNickName, otcItemCreate, otcItemCancel,
            otcItemPersonalList, otcItemList, otcItemInfoSimple, otcOrderCreate, otcOrderCancel, otcOrderPay,
            otcOrderFinish, otcOrderAppeal, otcOrderList, otcOrderPendingList, otcOrderPendingCount, otcNewOrderInfo,
            otcPaymentCreate, otcPaymentList, otcPaymentUpdate, otcPaymentDelete, otcPaymentSwitch, otcMessageSend,
            otcMessageList, uploadImage, otcMessageAppealList;
    /** Finance endpoints, built from ServerConfig.appUrl. */
    public static String financingAssetsList, financingRecordList, financingProductList, financingProduct,
            financingAsset, financingPurchase, financingRedeem, financingRecordSimple;

    /** Asks for the result of a staking purchase (product and transfer id). */
    public static void requestStakingPurchaseResult(String productId, String transferId, RequestCallback callback) {
        PostParamsBuilder builder = CommonHelper.newPostParams();
        builder.url = AppUtils.stakingSubscribeResult;
        builder.addParam(productId, "product_id");
        builder.addParam(transferId, "transfer_id");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, StakingPurchaseResultResponse.class, callback);
    }

    /** Asks for the repayment schedule of a staking order. */
    public static void requestRepaymentSchedule(String productId, String orderId, RequestCallback callback) {
        PostParamsBuilder builder = CommonHelper.newPostParams();
        builder.url = AppUtils.stakingRepaymentSchedule;
        builder.addParam(productId, "product_id");
        builder.addParam(orderId, "order_id");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, RepaymentScheduleResponse.class, callback);
    }

    /** The counterparty's record on the OTC screens: recent order count and completion rate. */
    public static void setRecentOrdersRate(android.widget.TextView view, String orderNum, String executeRate) {
        view.setText(view.getContext().getString(com.ie.exchange.R.string.string_otc_format_recent_orders_rate, orderNum, executeRate));
    }
}
