package app.otc.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.NetworkClient;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcListResponse;
import io.bhex.sdk.otc.bean.OrderPendingListResponse;

/**
 * State and loads of the OTC ad list: the config (tokens and fiat currencies) on attach, then the
 * ads for the chosen side, token, fiat currency and payment filter, a page at a time.
 */
public final class OtcTradeState extends FragmentCallbacks {
    public HashMap<String, Object> allOrdersMap;
    public HashMap<String, Object> aliPayOrdersMap;
    public HashMap<String, Object> weChatOrdersMap;
    /** Payment filter: payment type ids joined by commas, "" for all. */
    public String quote;
    public String fiatCurrencyId;
    public boolean isBuy;
    public int selectSize;
    public int pageSize;
    public int page = 1;
    public ArrayList<OtcConfigResponse.CurrencyBean> currencies;
    public boolean isVisible;
    public boolean isLoadingMore;
    public OtcConfigResponse config;
    public OtcConfigResponse.CurrencyBean selectedCurrency;
    public OtcConfigResponse.TokenBean selectedToken;
    public List<OtcListResponse.OtcItemBean> items;

    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, (OtcTradeView) view);
        loadConfig();
    }

    /** The pending-order banner and the OTC user info (the menu's entries) are refreshed each time the list is shown again. */
    @Override
    public void onUIResume() {
        super.onUIResume();
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        app.tls.TradeViewHelper.fetchOtcUserInfo(new OtcTradeCallback(this, 3, false));
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcOrderPendingList;
        NetworkClient.getInstance().enqueue(builder.build(), OrderPendingListResponse.class, new OtcTradeCallback(this, 2, false));
    }

    /** The fiat currencies of the loaded config; null until it has loaded. */
    public List<OtcConfigResponse.CurrencyBean> getCurrencyList() {
        return config == null ? null : config.getCurrency();
    }

    public void loadConfig() {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcConfig;
        NetworkClient.getInstance().enqueue(builder.build(), OtcConfigResponse.class, new OtcTradeCallback(this, 0, false));
    }

    /**
     * A first page (loadMore false) starts again at page 1; nothing is sent before a token is chosen.
     */
    public void loadData(boolean loadMore) {
        if (selectedToken == null) {
            return;
        }
        if (!loadMore) {
            page = 1;
        }
        isLoadingMore = loadMore;
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcItemList;
        // addParam takes the value first and the parameter name second.
        builder.addParam(selectedToken.getTokenId(), "token_id");
        builder.addParam(fiatCurrencyId, "currency_id");
        // The side is encoded as in the selection request: buy 1, sell 0.
        builder.addParam(isBuy ? 1 : 0, "side");
        builder.addParam(quote, "payments");
        builder.addParam(page, "page");
        builder.addParam(pageSize, "size");
        NetworkClient.getInstance().enqueue(builder.build(), OtcListResponse.class, new OtcTradeCallback(this, 1, loadMore));
    }

    /**
     * Tells the OTC server which token, fiat currency and side the user picked (side buy 1, sell 0).
     * No file of the tree names this path; "mapi/otc/user/select" under the OTC host is a guess.
     */
    public static void requestOtcSelect(io.bhex.sdk.otc.bean.OtcSelectRequest selection, request.JsonParseCallback callback) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.config.ServerConfig.otcUrl + "mapi/otc/user/select";
        builder.addParam(selection.token_id, "token_id");
        builder.addParam(selection.currency_id, "currency_id");
        builder.addParam(selection.side, "side");
        NetworkClient.getInstance().enqueue(builder.build(), io.bhex.baselib.network.response.ResultResponse.class, callback);
    }
}
