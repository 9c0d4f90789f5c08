/*
 * Static voucher requests for the signed-in user. Each method returns at once, without calling the
 * callback, when AppGlobals reports no login. Otherwise it builds POST or GET params, sets an
 * AppUtils URL and enqueues the request on NetworkClient, so the parsed response reaches the
 * callback asynchronously.
 */
package app.api;

import app.common.AppUtils;
import app.network.NetworkClient;

import request.JsonParseCallback;

import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse;
import io.bhex.sdk.trade.bean.VoucherCheckResponse;

public abstract class VoucherApi {
    /**
     * Posts voucher_id to the activate endpoint; the reply is parsed as a single VoucherItem.
     */
    public static void fetchVoucher(String voucherId, JsonParseCallback jsonParseCallback) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn())
            return;

        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.activateVoucher;
        builder.addParam(voucherId, "voucher_id");
        PostParams requestParams = builder.build();
        NetworkClient.getInstance().enqueue(requestParams, ContractTrialVoucherResponse.VoucherItem.class, jsonParseCallback);
    }

    /**
     * Pages the voucher list: the status filter, current page number and page size go out as GET
     * parameters under status, current and page_size.
     */
    public static void fetchVoucherList(int voucherStatus, int currentPage, int pageSize, JsonParseCallback jsonParseCallback) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn())
            return;

        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.voucherList;
        builder.addParam(voucherStatus, "status");
        builder.addParam(currentPage, "current");
        builder.addParam(pageSize, "page_size");
        GetParams params = new GetParams(builder);
        NetworkClient.getInstance().enqueue(params, ContractTrialVoucherResponse.class, jsonParseCallback);
    }

    /**
     * Same request shape as fetchVoucher, but posted to the receive endpoint.
     */
    public static void fetchVoucherItem(String voucherId, JsonParseCallback jsonParseCallback) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn())
            return;

        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.receiveVoucher;
        builder.addParam(voucherId, "voucher_id");
        PostParams requestParams = builder.build();
        NetworkClient.getInstance().enqueue(requestParams, ContractTrialVoucherResponse.VoucherItem.class, jsonParseCallback);
    }

    /**
     * A GET with no parameters to the red-dot endpoint, parsed as VoucherCheckResponse.
     */
    public static void fetchVoucherCheck(JsonParseCallback jsonParseCallback) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn())
            return;

        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.redDot;
        GetParams requestParams = new GetParams(builder);
        NetworkClient.getInstance().enqueue(requestParams, VoucherCheckResponse.class, jsonParseCallback);
    }
}
