package io.bhex.app.trade.presenter;

import android.text.TextUtils;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.common.AppUtils;
import app.network.NetworkClient;
import app.socket.MarketSubscriptions;
import app.socket.SubscriptionToken;
import app.zalmevik.DepthSnapshot;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.DepthDataBean;
import io.bhex.sdk.quote.bean.DepthSocketResponse;
import io.bhex.sdk.quote.bean.EtfNetValueResponse;
import io.bhex.sdk.trade.bean.OrderBean;
import socket.SocketListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Base presenter of the spot, margin and option trade pages. It keeps the page's order book
 * (depth socket, built into 12-level books by two DepthBookWorker threads), the ticker and ETF net
 * values, and runs the page's asset and order loads through the hooks the subclasses fill in.
 */
public abstract class EtfPricePresenter extends FragmentCallbacks {

    /** Depth updates of the shown symbol, taken by the book builder. */
    public final LinkedBlockingQueue<DepthDataBean> depthQueue = new LinkedBlockingQueue<>();
    /** Built books waiting for the rows. */
    public ArrayBlockingQueue<DepthSnapshot> bookQueue = new ArrayBlockingQueue<>(100);
    public TreeMap<String, String> askLevels = new TreeMap<>();
    public TreeMap<String, String> bidLevels = new TreeMap<>();
    /** While false the workers stop and depth updates are dropped. */
    public volatile boolean active;
    /** After a resubscribe, updates are dropped until the next full snapshot. */
    public boolean reloadPending;
    public DepthBookWorker bookBuilder;
    public DepthBookWorker bookPusher;
    public SubscriptionToken depthSubscription;

    public List<OrderBean> openOrders = new ArrayList<>();
    public List<OrderBean> historyOrders = new ArrayList<>();
    /** Paging cursor of the history lists: the id of the last loaded order. */
    public String lastOrderId = "";

    /** Loads the balance of one token of the pair. */
    public void loadAsset(String tokenId) {
    }

    /** Follows the balance of one token of the pair (cached or pushed). */
    public void subscribeAsset(String tokenId) {
    }

    /** Loads the current (open) orders of the page. */
    public void loadOpenOrders() {
    }

    /** Subscribes to the order pushes of the page. */
    public void subscribeOrders() {
    }

    /** Cancels all open orders of the shown tab; allSymbols covers every symbol. */
    public void cancelAll(boolean allSymbols) {
    }

    public ActiveCheckable getView() {
        return getUI();
    }

    public BaseTradeFragment<?, ?> view() {
        return (BaseTradeFragment<?, ?>) getUI();
    }

    public BaseCoreActivity activity() {
        return (BaseCoreActivity) activity;
    }

    public void bindView(BaseCoreActivity activity, EtfTradeView view) {
        super.onUIReady(activity, view);
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        bindView(activity, (EtfTradeView) view);
    }

    @Override
    public void onFirstVisible() {
        onLoad();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            onShow();
        } else {
            stopDepth();
        }
    }

    /** First load of the page: quotes, book and the user's data. */
    public void onLoad() {
        subscribeData();
        requestLatestData();
    }

    /** The page came into view again. */
    public void onShow() {
        subscribeData();
        requestLatestData();
    }

    public void onPageVisible() {
        subscribeData();
    }

    public void refreshData() {
        requestLatestData();
    }

    /** Pull to refresh. */
    public void reload() {
        onLoad();
    }

    /**
     * Loads what the page shows once: ETF net values and, when logged in, the balances of both
     * tokens and the open orders.
     */
    public void requestLatestData() {
        BaseTradeFragment<?, ?> fragment = view();
        if (fragment == null) {
            return;
        }
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.etfPrice;
        NetworkClient.getInstance().enqueue(new GetParams(builder), EtfNetValueResponse.class, new SwitchResultCallback(0, this));
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        if (!TextUtils.isEmpty(fragment.quoteTokenId)) {
            loadAsset(fragment.quoteTokenId);
        }
        if (!TextUtils.isEmpty(fragment.baseTokenId)) {
            loadAsset(fragment.baseTokenId);
        }
        loadOpenOrders();
    }

    /** Subscribes to the ticker and depth of the shown pair and, when logged in, to its balances and orders. */
    public void subscribeData() {
        BaseTradeFragment<?, ?> fragment = view();
        if (fragment == null || TextUtils.isEmpty(fragment.symbolId)) {
            return;
        }
        active = true;
        MarketSubscriptions.subscribeRealtimesPair(fragment.exchangeId, fragment.symbolId, new MultiCallback(24, this));
        subscribeDepth();
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (!TextUtils.isEmpty(fragment.quoteTokenId)) {
                subscribeAsset(fragment.quoteTokenId);
            }
            if (!TextUtils.isEmpty(fragment.baseTokenId)) {
                subscribeAsset(fragment.baseTokenId);
            }
            subscribeOrders();
        }
    }

    /** The book's price step changed: the book is rebuilt from a fresh snapshot. */
    public void refreshPrice() {
        subscribeDepth();
    }

    /** The show-all-symbols box changed: the open orders are loaded and followed again. */
    public void onSwitchChanged() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            return;
        }
        loadOpenOrders();
        subscribeOrders();
    }

    /** A new pair was picked: the old pair's book and orders are dropped and all is loaded anew. */
    public void onSymbolChanged(CoinPairBean coinPair) {
        if (openOrders != null) {
            openOrders.clear();
        }
        if (historyOrders != null) {
            historyOrders.clear();
        }
        lastOrderId = "";
        subscribeData();
        requestLatestData();
    }

    public synchronized void subscribeDepth() {
        final BaseTradeFragment<?, ?> fragment = view();
        if (fragment == null || TextUtils.isEmpty(fragment.symbolId)) {
            return;
        }
        depthQueue.clear();
        if (bookQueue != null) {
            bookQueue.clear();
        }
        reloadPending = true;
        if (depthSubscription != null) {
            depthSubscription.cancel();
            depthSubscription = null;
        }
        startWorkers();
        depthSubscription = MarketSubscriptions.subscribeDepth(fragment.exchangeId, fragment.symbolId, new SocketListener() {
            @Override
            public void onMessage(Object t) {
                DepthSocketResponse response = (DepthSocketResponse) t;
                if (!active || response == null || response.data == null || response.data.isEmpty() || response.data.get(0) == null) {
                    return;
                }
                // A missing f flag counts as a full snapshot.
                boolean isInit = response.f == null || response.f;
                if (reloadPending) {
                    if (!isInit) {
                        return;
                    }
                    depthQueue.clear();
                    reloadPending = false;
                }
                DepthDataBean depth = response.data.get(0);
                if (!TextUtils.isEmpty(response.symbol)) {
                    depth.setS(response.symbol);
                }
                // Only updates of the pair now shown reach the book.
                if (TextUtils.isEmpty(depth.getS()) || getUI() == null || !depth.getS().equals(view().symbolId)) {
                    return;
                }
                depth.f = isInit;
                depthQueue.offer(depth);
            }

            @Override
            public void onError(String errMsg) {
            }
        });
    }

    /** Starts the book builder and the row feeder when they are not running. */
    public synchronized void startWorkers() {
        if (bookBuilder == null || !bookBuilder.isAlive()) {
            bookBuilder = new DepthBookWorker(this, 0);
            bookBuilder.start();
        }
        if (bookPusher == null || !bookPusher.isAlive()) {
            bookPusher = new DepthBookWorker(this, 1);
            bookPusher.start();
        }
    }

    /** Leaves the book: the depth subscription is dropped and the workers end on their next item. */
    public synchronized void stopDepth() {
        active = false;
        if (depthSubscription != null) {
            depthSubscription.cancel();
            depthSubscription = null;
        }
    }

    @Override
    public void onUIDestroy() {
        stopDepth();
        if (bookBuilder != null) {
            bookBuilder.interrupt();
        }
        if (bookPusher != null) {
            bookPusher.interrupt();
        }
    }

    /**
     * The pair picker closed. Its ticker subscription replaces the page's own (the realtimes
     * topic holds one at a time), so the shown pair's feeds are subscribed again.
     */
    public void onPopupDismiss() {
        subscribeData();
    }
}
