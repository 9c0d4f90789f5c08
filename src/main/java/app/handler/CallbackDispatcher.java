package app.handler;

import android.content.Intent;

import com.ie.exchange.R;

import java.util.List;

import app.alertview.OnItemSelectedListener;
import app.kline.glue.ContractIntroFragment;
import app.quote.DealPricePresenter;
import app.socket.MarketSubscriptions;
import app.socket.SubscriptionToken;
import bean.IndexPriceInfo;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.IndicesResponse;
import socket.SocketListener;
import io.bhex.app.account.ui.AddCoinAddressActivity;
import io.bhex.app.account.ui.BindEmailActivity;
import io.bhex.app.account.ui.BindGAActivity;
import io.bhex.app.account.ui.BindInfoActivity;
import io.bhex.app.account.ui.BindMobileActivity;
import io.bhex.app.account.ui.NetworkLineActivity;

/**
 * Picks from a sheet of items, by kind: 11 sets the withdrawal address's chain, 12 opens the
 * binding screen of the verification method picked. Position -1 (cancel) does nothing.
 * As a socket listener: 1 passes depth data on while its subscription is the current one (target
 * the token, items the listener), 24 shows the index price from the REST reply on the contract
 * intro (target the presenter, items the index token), 15 the index push of the perpetual page.
 * Kind 13 is the API probe of one network line (items is the line's domain): its latency, or ""
 * for a failed probe, goes into the line screen's ping times under domain + "_api".
 * As a password callback: 14 deletes the receipt channel (items) with the fund password, then
 * reloads the channel list.
 */
public final class CallbackDispatcher implements OnItemSelectedListener, SocketListener, okhttp3.Callback, io.bhex.app.utils.StringResultCallback,
        io.bhex.app.trade.ui.DialogListener {
    public final Object target;
    public final Object items;
    public final int kind;
    public final boolean flag;

    public CallbackDispatcher(Object target, Object items, int kind, boolean flag) {
        this.target = target;
        this.items = items;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onItemSelected(int position) {
        if (position < 0 || position >= ((List) items).size()) {
            return;
        }
        String item = (String) ((List) items).get(position);
        switch (kind) {
            case 11: {
                AddCoinAddressActivity activity = (AddCoinAddressActivity) target;
                activity.chainType = item;
                activity.chainText.setText(item);
                activity.updateConfirmButton();
                return;
            }
            case 12: {
                BindInfoActivity activity = (BindInfoActivity) target;
                Class<?> screen;
                if (item.equals(activity.getString(R.string.string_auth_ga))) {
                    screen = BindGAActivity.class;
                } else if (item.equals(activity.getString(R.string.string_auth_email))) {
                    screen = BindEmailActivity.class;
                } else {
                    screen = BindMobileActivity.class;
                }
                activity.startActivity(new Intent(activity, screen));
                return;
            }
            default:
                return;
        }
    }

    public CallbackDispatcher(int kind, Object target, Object items) {
        this(target, items, kind, false);
    }

    @Override
    public void onMessage(Object t) {
        switch (kind) {
            case 1:
                if (MarketSubscriptions.isCurrent((SubscriptionToken) target)) {
                    ((SocketListener) items).onMessage(t);
                }
                return;
            case 24: {
                IndicesResponse response = (IndicesResponse) t;
                DealPricePresenter presenter = (DealPricePresenter) target;
                if (response == null || response.data == null || !(presenter.getUI() instanceof ContractIntroFragment)) {
                    return;
                }
                IndexPriceInfo info = response.data.get((String) items);
                ContractIntroFragment fragment = (ContractIntroFragment) presenter.getUI();
                if (info != null && fragment.isActive()) {
                    fragment.bindContractInfo((CoinPairBean) presenter.coinPair, info);
                }
                return;
            }
            case 20: {
                // AssetCache's spot balance request: the reply is merged into the cache, kept as
                // its spot response and handed to the asking callback, if any.
                io.bhex.sdk.trade.bean.AssetListSocketResponse reply = (io.bhex.sdk.trade.bean.AssetListSocketResponse) t;
                if (reply == null || reply.data == null) {
                    return;
                }
                io.bhex.sdk.data_manager.AssetCache cache = (io.bhex.sdk.data_manager.AssetCache) target;
                io.bhex.sdk.trade.bean.AssetListResponse spot = new io.bhex.sdk.trade.bean.AssetListResponse();
                spot.setBalance(reply.data);
                io.bhex.sdk.data_manager.AssetCache.mergeSpotBalances(cache, reply.data);
                cache.spotAssets = spot;
                if (items != null) {
                    ((request.JsonParseCallback) items).onSuccess(spot);
                }
                return;
            }
            case 21: {
                // Margin order pushes: the orders of the shown symbol (every order when the
                // symbol is empty) reach the callback as one open-order reply.
                io.bhex.sdk.trade.bean.OrderSocketResponse response = (io.bhex.sdk.trade.bean.OrderSocketResponse) t;
                if (response == null || response.data == null) {
                    return;
                }
                String symbolId = (String) items;
                List<io.bhex.sdk.trade.bean.OrderBean> orders = new java.util.ArrayList<>();
                for (io.bhex.sdk.trade.bean.OrderBean order : response.data) {
                    if (order != null && (android.text.TextUtils.isEmpty(symbolId) || symbolId.equalsIgnoreCase(order.getSymbolId()))) {
                        orders.add(order);
                    }
                }
                if (!orders.isEmpty()) {
                    io.bhex.sdk.trade.bean.OpenOrderResponse openOrders = new io.bhex.sdk.trade.bean.OpenOrderResponse();
                    openOrders.setArray(orders);
                    ((request.JsonParseCallback) target).onSuccess(openOrders);
                }
                return;
            }
            case 15:
                // Index pushes of the perpetual page (target the presenter, items the index token)
                // are shown as its REST reply is.
                new app.util4.MultiTypeHelper(15, target, items).onMessage(t);
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(String errMsg) {
        if (kind == 1 && MarketSubscriptions.isCurrent((SubscriptionToken) target)) {
            ((SocketListener) items).onError(errMsg);
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        if (kind == 13) {
            long cost = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
            response.close();
            reportLineProbe(String.valueOf(cost));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, java.io.IOException e) {
        if (kind == 13) {
            reportLineProbe("");
        }
    }

    /** Records the probe result of the line and asks the line screen to redraw its list. */
    private void reportLineProbe(String cost) {
        NetworkLineActivity activity = (NetworkLineActivity) target;
        activity.getPingTimes().put(items + "_api", cost);
        activity.getLineHandler().sendEmptyMessage(0);
    }

    @Override
    public void onResult(String password) {
        if (kind != 14) {
            return;
        }
        io.bhex.app.otc.ui.ReceiptChannelActivity activity = ((io.bhex.app.otc.ui.ReceiptChannelItemClickListener) target).activity;
        io.bhex.sdk.otc.bean.OtcPaymentChannelBean channel = (io.bhex.sdk.otc.bean.OtcPaymentChannelBean) items;
        io.bhex.baselib.network.params.PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcPaymentDelete;
        builder.addParam(channel.getId(), "id");
        builder.addParam(id.AppUtils.md5Hex(password), "tradePwd");
        app.network.NetworkClient.getInstance().enqueue(builder.build(), io.bhex.baselib.network.response.ResultResponse.class,
                new request.JsonParseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        io.bhex.baselib.network.response.ResultResponse response = (io.bhex.baselib.network.response.ResultResponse) obj;
                        if (app.chars.AppHelper.checkResponse(response, true) && response.isSuccess()) {
                            activity.presenter.loadChannels();
                        }
                    }
                });
    }

    /** Runs the listener once when the app's inactive mark is next reset. */
    public static void addListener(io.bhex.app.trade.ui.zalmevik.AuthStateCallback listener) {
        appstate.AppStateMonitor.getInstance().addStateListener("AUTH", listener);
    }

    /** Runs the listener once when the app next enters the given state. */
    public static void addStateListener(String state, io.bhex.app.trade.ui.zalmevik.ActiveStateCallback listener) {
        appstate.AppStateMonitor.getInstance().addStateListener(state, listener);
    }

    // As the risk-limit sheet's listener: 18 redraws the lead-trading form (target the page) once a
    // new limit is set.
    @Override
    public void onShow(android.content.DialogInterface dialogInterface) {
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialogInterface) {
    }

    @Override
    public void onSubmitSuccess() {
        // 12: the futures current-orders page confirmed a cancel (target its row listener, items
        // the order): a regular order is revoked, a stop-profit/loss order cancelled.
        if (kind == 12) {
            io.bhex.app.account.presenter.FuturesEntrustOrderPresenter presenter = (io.bhex.app.account.presenter.FuturesEntrustOrderPresenter)
                    ((io.bhex.app.account.ui.EntrustOrderChildClickListener) target).fragment.presenter;
            io.bhex.sdk.trade.futures.bean.FuturesOrderResponse order = (io.bhex.sdk.trade.futures.bean.FuturesOrderResponse) items;
            if (io.bhex.app.utils.AppUtils.isRegularOrder(order)) {
                app.api.FuturesApi.cancelOrder(String.valueOf(System.currentTimeMillis()), order.getOrderId(), order.getType(),
                        presenter.projectId, new io.bhex.app.account.presenter.OrderActionCallback(presenter, 0));
            } else {
                app.api.FuturesApi.fetchStopProfitLoss(order.getSymbolId(), io.bhex.app.utils.AppUtils.isBuySide(order.getSide()) ? "1" : "0",
                        io.bhex.app.utils.AppUtils.isStopProfitLoss(order.getPlanOrderType()) ? 1 : 2, presenter.projectId,
                        new io.bhex.app.account.presenter.OrderActionCallback(presenter, 1));
            }
            return;
        }
        if (kind == 18) {
            ((io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment) target).refreshOrderPanel();
        }
    }
}
