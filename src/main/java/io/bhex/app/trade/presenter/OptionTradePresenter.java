/*
 * Drives the option trade page on top of EtfPricePresenter: asset, open-order, hold-order and fee
 * requests, plus option order and position socket subscriptions. Each request reads symbol,
 * exchange and quote-token ids and the show-all checkbox from the view cast to BaseTradeFragment,
 * so the view must be that fragment. Replies go to OptionAssetListCallback, OptionAssetCallback,
 * OrderActionObserver, OrderListCallback, OptionFeeCallback and OptionHoldOrderCallback. onLoad
 * starts the hold-order query, the position subscription and the fee request; onShow repeats only
 * the hold-order query.
 */
package io.bhex.app.trade.presenter;

import android.text.TextUtils;

import app.request.OrderApi;
import util.StringUtils;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.trade.ui.SafeDialog;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import app.compat.SocketHub;
import io.bhex.sdk.socket.WebSocketBaseBean;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionFeeResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderSocketResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.OrderSocketResponse;
import app.network.NetworkClient;
import app.util4.MultiTypeHelper;
import app.support.UserManager;
import app.chars.AppHelper;
import java.util.List;

public final class OptionTradePresenter extends EtfPricePresenter {
    public List positions;
    public String orderId;
    /**
     * Only read here: while it is showing, onVisibilityChanged skips the user-info request.
     */
    public SafeDialog dialog;


    @Override
    public final void loadAsset(String tokenId) {
        // Every request in this class returns early when isLoggedIn() is false.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        // tokenId must be non-null here, since equalsIgnoreCase is called on it; "usdt" still
        // matches a quote token "USDT".
        if (!tokenId.equalsIgnoreCase(((BaseTradeFragment) getView()).quoteTokenId)) {
            // tokenId 与当前报价币种不一致时忽略
            return;
        }
        OptionAssetListCallback callback = new OptionAssetListCallback(this, tokenId);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.optionAvailableAsset;
        // Arguments are value first, then key, as in every addParam call in this class.
        builder.addParam(tokenId, "token_ids");
        PostParams postParams = builder.build();
        // The reply is parsed as OptionAssetListResponse and handed to OptionAssetListCallback,
        // which shows the first asset's available amount.
        NetworkClient.getInstance().enqueue(postParams, OptionAssetListResponse.class, callback);
    }

    @Override
    public final synchronized void subscribeAsset(String tokenId) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        if (!tokenId.equalsIgnoreCase(((BaseTradeFragment) getView()).quoteTokenId)) {
            // tokenId 与当前报价币种不一致时忽略
            return;
        }
        // Same guards as loadAsset, but the query goes through OrderApi and reports to
        // OptionAssetCallback.
        OrderApi.queryOptionAssets(tokenId, new OptionAssetCallback(this, tokenId));
    }

    @Override
    public final void loadOpenOrders() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        // With show-all checked the symbol is sent empty; otherwise it is the current symbolId.
        OrderApi.queryOptionOpenOrders(((BaseTradeFragment) getView()).showAllCheckBox.isChecked() ? "" :
                        ((BaseTradeFragment) getView()).symbolId,
                "", new OrderActionObserver(this, 1));
    }


    public final void loadOrderPage(boolean loadMore) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        String fromId = "";
        // On load-more the cursor is taken from historyOrders. On refresh it is reset, so the first
        // page is requested.
        if (loadMore) {
            if (historyOrders != null && !historyOrders.isEmpty()) {
                lastOrderId = ((OrderBean) StringUtils.pickItem(1, historyOrders)).getOrderId();
            }
        } else {
            lastOrderId = "";
        }
        // For example, a refresh sends fromId "". A load-more with orders already listed sends the
        // id picked from historyOrders, and a load-more with none listed yet also sends "".
        fromId = (loadMore && !TextUtils.isEmpty(lastOrderId)) ? lastOrderId : "";
        OrderApi.queryOpenOrders(((BaseTradeFragment) getView()).symbolId, fromId, new OrderListCallback(this, loadMore, 1));
    }


    @Override
    public final void onShow() {
        // super.onShow runs before the login check, so it is not gated by it.
        super.onShow();
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        // loadFees repeats the login check itself.
        loadFees();
    }

    @Override
    public final void cancelAll(boolean canelAllOrder) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        // When canelAllOrder is true, symbolId is empty, so symbol_ids is omitted and only
        // account_id is sent. When it is false, the cancel is limited to the current symbol,
        // upper-cased.
        String symbolId = canelAllOrder ? "" : ((BaseTradeFragment) getView()).symbolId;
        OrderActionObserver callback = new OrderActionObserver(this, 5);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.batchCancelOptionOrder;
        String accountId = UserManager.getInstance().getAccountId();
        builder.addParam(accountId, "account_id");
        builder.build();
        if (!TextUtils.isEmpty(symbolId)) {
            builder.addParam(symbolId.toUpperCase(), "symbol_ids");
        }
        PostParams postParams = builder.build();
        // The reply is parsed as a plain ResultResponse and goes to OrderActionObserver.
        NetworkClient.getInstance().enqueue(postParams, ResultResponse.class, callback);
    }

    @Override
    public final synchronized void subscribeOrders() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        // Same show-all rule as loadOpenOrders.
        String symbolId = ((BaseTradeFragment) getView()).showAllCheckBox.isChecked() ? "" :
                ((BaseTradeFragment) getView()).symbolId;
        OrderActionObserver observer = new OrderActionObserver(this, 3);
        SocketHub.getInstance();
        // The helper carries the observer and the chosen symbolId for the socket subscription.
        MultiTypeHelper helper = new MultiTypeHelper(observer, symbolId, 19, false);
        WebSocketBaseBean baseBean = new WebSocketBaseBean();
        baseBean.topic = "option_order";
        baseBean.event = "sub";

        // Socket pushes are parsed as OrderSocketResponse and reach the observer through the
        // helper.
        AppHelper.getSecondCache().subscribe(baseBean, null, OrderSocketResponse.class, helper);

    }


    /**
     * Queries option hold orders for the current symbol, with an empty second argument. The fee
     * data itself comes from the optionOrderFee request in onLoad.
     */
    public final void loadFees() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        OrderApi.queryOptionHoldOrders(((BaseTradeFragment) getView()).symbolId, "", new OrderActionObserver(this,
                2));
    }

    @Override
    public final void onLoad() {
        // loadFees runs right after super.onLoad and before the symbol is read from the view.
        super.onLoad();
        loadFees();
        String symbol = ((BaseTradeFragment) getView()).symbolId;
        // The subscription and the fee request are each gated by isLoggedIn() separately. loadFees runs its
        // own check.
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            OptionHoldOrderCallback orderCallback = new OptionHoldOrderCallback(this);
            SocketHub.getInstance();
            // The presenter-side OptionHoldOrderCallback is wrapped in the SDK class of the same
            // name, which is what the socket cache receives. Pushes are parsed as
            // OptionHoldOrderSocketResponse.
            io.bhex.sdk.data_manager.OptionHoldOrderCallback socketCallback =
                    new io.bhex.sdk.data_manager.OptionHoldOrderCallback(orderCallback);
            WebSocketBaseBean bean = new WebSocketBaseBean();
            bean.topic = "option_position";
            bean.event = "sub";
            AppHelper.getSecondCache().subscribe(bean, null, OptionHoldOrderSocketResponse.class, socketCallback);
        }
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            String exchangeId = ((BaseTradeFragment) getView()).exchangeId;
            OptionFeeCallback feeCallback = new OptionFeeCallback(this);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            // Fees are requested for the current exchange and symbol only, and the reply is parsed
            // as OptionFeeResponse for OptionFeeCallback.
            builder.url = app.common.AppUtils.optionOrderFee;
            builder.addParam(exchangeId, "exchange_id");
            builder.addParam(symbol, "symbol_ids");
            builder.build();
            PostParams postParams = builder.build();
            NetworkClient.getInstance().enqueue(postParams, OptionFeeResponse.class, feeCallback);
        }

    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Only a visible, selected tab goes on; when the page is hidden or another tab is
        // selected, the method returns right after super.
        if (!visible || !((BaseTradeFragment) getView()).isSelectedTab()) {
            return;
        }
        if (!UserManager.getInstance().isLogin() || UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        // Users who already have options opened get no user-info request.
        if (UserManager.getInstance().getUserInfo().openOption) {
            return;
        }
        // visible is true at this point, so OrderListCallback always gets true. No request is sent
        // while the dialog is showing.
        if (dialog == null || !dialog.isShowing()) {
            com.bumptech.glide.CommonHelper.requestUserInfo(new OrderListCallback(this, visible, 0));
        }
    }

    /** The holdings page reloads its open option orders. */
    public final void loadHoldings() {
        loadOpenOrders();
    }
}
