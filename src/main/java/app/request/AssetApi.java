/*
 * Builds and sends asset and withdrawal requests. Each static method fills a fresh
 * PostParamsBuilder or GetParamsBuilder from CommonHelper with a URL from AppUtils and form
 * fields. It then hands the built params to the NetworkClient singleton, together with the
 * response class and the caller's callback. Most methods read the account id from UserManager at
 * call time, so the account logged in at that moment decides which account is queried. Results
 * arrive only through the callback, never as return values. queryQuoteTokens is the one path that
 * can answer from DataManager's cache without a request, and it wraps its callback in
 * TypedCallback so only the token array reaches the caller.
 */
package app.request;

import android.text.TextUtils;

import bean.VerifyParams;
import bean.WithdrawRequest;
import app.common.AppUtils;
import app.net.callback.CallbackWrapper;
import app.net.callback.RequestCallback;
import request.JsonParseCallback;
import app.network.NetworkClient;
import app.support.UserManager;
import util.StringUtils;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.bean.AddressCheckResponse;
import io.bhex.sdk.trade.bean.AddressListResponse;
import io.bhex.sdk.trade.bean.AssetDataResponse;
import io.bhex.sdk.trade.bean.FeeBeanResponse;
import io.bhex.sdk.trade.bean.RecordBeanResponse;
import io.bhex.sdk.trade.bean.WithDrawRequstBean;
import io.bhex.sdk.trade.bean.WithDrawVerifyBean;
import io.bhex.sdk.trade.futures.bean.TradableBeanResponse;

/**
 * 资金相关的请求集合
 */
public abstract class AssetApi {

    /**
     * 查询提币地址列表
     *
     * @param tokenId   币种Id
     * @param chainType 链名称
     * @param callback  请求回调
     */
    public static void queryAddressList(String tokenId, String chainType, RequestCallback callback) {
        // Token id and chain type go to StringUtils.buildPostParams as key-then-value pairs, and
        // that call returns the finished PostParams, so there is no separate build() step here.
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.withdrawalAddressList;
        final PostParams postParams = StringUtils.buildPostParams(builder, "token_id", tokenId, "chain_type", chainType);
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, AddressListResponse.class, callback);
    }

    /**
     * 查询充提记录和其他账户变化记录
     *
     * @param type      查询的类型:0 充值记录; 1 提币记录; 2 其它账户变化
     * @param fromId    从哪一条开始查
     * @param startTime 起始时间
     * @param endTime   结束时间
     */
    public static void queryTransactionRecords(int type, String tokenId, String fromId,
                                               long startTime, long endTime,
                                               JsonParseCallback callback) {
        // otherAssets is the fallback URL and stays in place for any type other than 0, 1 or 2.
        // For example, type 5 queries otherAssets while type 1 switches to withdrawalOrderList.
        String apiUrl = AppUtils.otherAssets;
        switch (type) {
            case 0:
                apiUrl = AppUtils.depositOrderList;
                break;
            case 1:
                apiUrl = AppUtils.withdrawalOrderList;
                break;
            case 2:
                apiUrl = AppUtils.balanceFlow;
                break;
        }
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = apiUrl;
        // addParam takes the value first and the key second, the reverse of the key-then-value
        // order used by buildPostParams above.
        builder.addParam(tokenId, "token_id");
        builder.addParam(fromId, "from_order_id");
        // The account id and the literal page size 20 go through StringUtils.addParams with their
        // key names in a mixed order (key, value, value, key), so keep this argument order when
        // editing.
        util.StringUtils.addParams(builder, "account_id", UserManager.getInstance().getAccountId(), 20, "limit");
        // Times are sent only when positive, so passing 0 for startTime or endTime leaves that
        // bound off the request instead of sending a zero timestamp.
        if (startTime > 0L) {
            builder.addParam(String.valueOf(startTime), "start_time");
        }
        if (endTime > 0L) {
            builder.addParam(String.valueOf(endTime), "end_time");
        }
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, RecordBeanResponse.class, callback);
    }

    /**
     * 查询提币手续费
     *
     * @param tokenId   提币的token
     * @param chainType 链类型
     */
    public static void queryWithdrawFee(String tokenId, String chainType, JsonParseCallback callback) {
        // The current account id is sent with the token and chain, so the fee answer is for this
        // account and chain; FeeBeanResponse is the expected reply type.
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.withdrawalQuotaInfo;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(tokenId, "token_id");
        builder.addParam(chainType, "chain_type");
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, FeeBeanResponse.class, callback);
    }

    /**
     * 用户在所有业务线中的资产数据.
     */
    public static void queryAssetData(String tokenIds, JsonParseCallback callback) {
        // tokenIds is passed through unchanged as a single token_ids field, so any joining of
        // several ids must happen in the caller.
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.asset;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(tokenIds, "token_ids");
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, AssetDataResponse.class, callback);
    }

    /**
     * 查询计价币
     *
     * @param callback 回调
     */
    public static void queryQuoteTokens(CallbackWrapper callback) {
        // On a cache hit, the callback's onSuccess runs at once on the calling thread with the
        // cached value and no request is made; onStart and onFinish are not called on this path.
        if (DataManager.getInstance().getQuoteTokens() != null) { // 有缓存的计价币数据
            callback.onSuccess(DataManager.getInstance().getQuoteTokens());
        } else {
            final GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
            builder.url = AppUtils.tokens;
            final GetParams getParams = new GetParams(builder);
            final NetworkClient client = NetworkClient.getInstance();
            // Type 0 makes TypedCallback forward only onSuccess, passing tokensBean.getArray()
            // once AppHelper.checkResponse passes; start, finish and error events never reach this
            // callback.
            client.enqueue(getParams, QuoteTokensBean.class, new TypedCallback(callback, 0));
        }
    }

    /**
     * 发起提币验证请求
     *
     * @param params 提币参数实现
     */
    public static void submitWithdrawVerify(VerifyParams params, JsonParseCallback callback) {
        PostParams postParams;
        // Both branches post to the same createWithdrawal URL with the same six fields; only the
        // ID-card branch adds skip_input_id_card_no and id_card_no.
        if (params.isShowIdCardCheck) {
            final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.createWithdrawal;
            builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
            builder.addParam(params.tokenId, "token_id");
            // client_order_id is the current time in milliseconds, so each call sends a new value.
            builder.addParam(System.currentTimeMillis(), "client_order_id");
            builder.addParam(params.requestId, "request_id");
            builder.addParam(params.currentCodeId, "code_order_id");
            builder.addParam(params.code, "verify_code");
            builder.addParam(params.isSkip, "skip_input_id_card_no");
            builder.addParam(params.idcard, "id_card_no");
            postParams = builder.build();
        } else {
            final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.createWithdrawal;
            builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
            builder.addParam(params.tokenId, "token_id");
            builder.addParam(System.currentTimeMillis(), "client_order_id");
            builder.addParam(params.requestId, "request_id");
            builder.addParam(params.currentCodeId, "code_order_id");
            builder.addParam(params.code, "verify_code");
            postParams = builder.build();
        }
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, WithDrawVerifyBean.class, callback);
    }

    /**
     * 提交提币请求
     *
     * @param request 提币参数实现
     */
    public static void submitWithdraw(WithdrawRequest request, JsonParseCallback callback) {
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.verifyWithdrawal;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(request.token, "token_id");
        builder.addParam(System.currentTimeMillis(), "client_order_id");
        // trim() strips surrounding spaces from the address before sending; a null address throws
        // NullPointerException here, before anything is queued.
        builder.addParam(request.address.trim(), "address");
        builder.addParam(request.addressId, "address_id");
        builder.addParam(request.amount, "quantity");
        builder.addParam(request.convertRate, "convert_rate");
        builder.addParam(request.minerFee, "miner_fee");
        builder.addParam(request.authType, "auth_type");
        // When isNeedTag is false, an empty string is sent as address_ext, so any tag left in the
        // request is dropped rather than submitted.
        builder.addParam(request.isNeedTag ? request.tag : "", "address_ext");
        builder.addParam(request.orderId, "order_id");
        builder.addParam(request.verifyCode, "verify_code");
        builder.addParam(request.tradePasswd, "trade_password");
        builder.addParam(request.chainType, "chain_type");
        builder.addParam(request.withDrawRemark, "remarks");
        final PostParams postParams = builder.build();
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, WithDrawRequstBean.class, callback);
    }

    /**
     * 校验提币地址是否合法
     *
     * @param firstId     tokenId
     * @param secondId    链类型
     * @param address     提币地址
     * @param addressExtr 备注
     */
    public static void checkAddress(String firstId, String secondId, String address, String addressExtr,
                                    JsonParseCallback callback) {
        PostParams postParams;
        // TextUtils.isEmpty is true for null or "", so in the else branch addressExtr is non-null
        // and its trim() cannot throw; address is trimmed in both branches and must not be null.
        if (TextUtils.isEmpty(addressExtr)) {
            final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.checkWithdrawalAddress;
            builder.addParam(firstId, "token_id");
            builder.addParam(address.trim(), "address");
            builder.addParam(secondId, "chain_type");
            postParams = builder.build();
        } else {
            final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.checkWithdrawalAddress;
            builder.addParam(firstId, "token_id");
            builder.addParam(address.trim(), "address");
            builder.addParam(addressExtr.trim(), "address_ext");
            builder.addParam(secondId, "chain_type");
            postParams = builder.build();
        }
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(postParams, AddressCheckResponse.class, callback);
    }

    /**
     * 查询可交易的币对
     *
     * @param callback 回调
     * @param filters  期货交易支持的币种
     */
    public static void queryTradableSymbols(long projectId, JsonParseCallback callback, String filters) {
        // This is a GET request. filters is always added as token_ids, while projectId is added
        // only when above 0, so 0 or -1 leaves it out.
        final GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.contractTradeable;
        builder.addParam(filters, "token_ids");
        if (projectId > 0L) {
            builder.addParam(String.valueOf(projectId), "projectId");
        }
        final GetParams getParams = new GetParams(builder);
        final NetworkClient client = NetworkClient.getInstance();
        client.enqueue(getParams, TradableBeanResponse.class, callback);
    }
}
