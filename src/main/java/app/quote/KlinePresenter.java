/*
 * Live subscriptions last from onUIResume to onUIPause: each resume opens the ticker and depth
 * streams, plus the index stream for option pairs, and each pause cancels all three. Every
 * listener looks up the view again with getUI() when data arrives. It returns early when there is
 * no view or the activity is no longer alive, so late messages after the screen closes are
 * dropped.
 */
package app.quote;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ie.exchange.R;

import java.util.List;

import app.base.fragment.BaseAppCompatActivity;
import app.chars.AppHelper;
import app.network.NetworkClient;
import app.socket.MarketSubscriptions;
import app.support.UserManager;
import bean.IndexPriceInfo;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.invite.bean.InviteResponse;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.IndicesSocketResponse;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.trade.bean.IndicesResponse;
import request.JsonParseCallback;
import socket.SocketListener;

/**
 * Presenter of the K-line screens (KlineActivity, KlineExtActivity). While the screen is in front
 * it follows the pair's ticker, its depth (posted on the EventBus as DepthDataBean for the depth
 * and order-book pages) and, for an option pair, the index of its underlying. On attach it loads
 * the share-poster config and, for a logged-in user, the invite link.
 */
public final class KlinePresenter extends BaseAppCompatActivity<KlineView> {
    /** Labels of the period strip: 15m, 1h, 4h, 1d, More, Depth. */
    public final String[] tabKinds;

    /**
     * The view must be an Activity, because the labels are read from its string resources.
     */
    public KlinePresenter(KlineView view) {
        Activity activity = (Activity) view;
        tabKinds = new String[]{
                activity.getString(R.string.kline_fifteen_minutes),
                activity.getString(R.string.kline_one_hour),
                activity.getString(R.string.kline_four_hour),
                activity.getString(R.string.kline_days),
                activity.getString(R.string.string_more),
                activity.getString(R.string.string_depth)};
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, KlineView view) {
        // The superclass call comes first, then the share-config and invite requests; their
        // callbacks check getUI() only when the reply arrives.
        super.onUIReady(activity, view);
        loadShareConfig();
        // The invite link is only requested for a logged-in user; otherwise onInviteLoaded is
        // never called.
        if (UserManager.getInstance().isLogin()) {
            AppHelper.requestInvite(new JsonParseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    InviteResponse response = (InviteResponse) obj;
                    // The screen may be gone by the time the reply arrives, so the view is checked
                    // along with the response.
                    if (getUI() != null && AppHelper.isSuccessResponse(response)) {
                        getUI().onInviteLoaded(response);
                    }
                }
            });
        }
    }

    /** The poster config is kept under "shareConfig" for the next screens, then shown. */
    public final void loadShareConfig() {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.shareConfig;
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, ShareConfigBean.class, new JsonParseCallback() {
            @Override
            public void onSuccess(Object obj) {
                ShareConfigBean config = (ShareConfigBean) obj;
                // A null config leaves the stored "shareConfig" value as it was.
                if (config == null) {
                    return;
                }
                // The config is saved even when the view has already gone, so later screens can
                // still read it.
                com.bumptech.glide.AppGlobals.putStringPref("shareConfig", JSON.toJSONString(config));
                if (getUI() != null) {
                    getUI().showShareConfig(config);
                }
            }
        });
    }

    @Override
    public final void onUIResume() {
        KlineView view = getUI();
        // Without a view there is no pair to follow, so nothing is subscribed.
        if (view == null) {
            return;
        }
        // The exchange and symbol are read once here, and all three subscriptions below use them.
        String exchangeId = view.getExchangeId();
        String symbolId = view.getSymbolId();
        MarketSubscriptions.subscribeRealtimesPair(exchangeId, symbolId, new SocketListener() {
            @Override
            public void onMessage(Object obj) {
                TickerListBean response = (TickerListBean) obj;
                KlineView ui = getUI();
                if (ui == null || response == null || response.getData() == null || !((BaseCoreActivity) ui).isAlive()) {
                    return;
                }
                for (TickerBean ticker : response.getData()) {
                    // The ticker list can hold other symbols, so only entries matching the current
                    // symbol id reach the view; every matching entry is passed on.
                    if (ticker != null && TextUtils.equals(ticker.getS(), ui.getSymbolId())) {
                        ui.updateTicker(ticker);
                    }
                }
            }

            @Override
            public void onError(String errMsg) {
            }
        });
        // Depth goes to an ActionDispatcher of kind 0 that holds this presenter, not to a listener
        // defined in this class.
        MarketSubscriptions.subscribeDepth(exchangeId, symbolId, new ActionDispatcher(0, this));
        CoinPairBean coinPair = DataManager.getInstance().getCoinPair(symbolId);
        // The index stream is only opened for a pair whose base token has option data, with its
        // first-level underlying as the index symbol.
        if (coinPair != null && coinPair.baseTokenOption != null) {
            String indexSymbol = coinPair.getFirstLevelUnderlyingId();
            SocketListener indexListener = new SocketListener() {
                @Override
                public void onMessage(Object obj) {
                    KlineView ui = getUI();
                    if (ui == null || !((BaseCoreActivity) ui).isAlive()) {
                        return;
                    }
                    // Index data comes in two shapes. A socket push takes the first entry of its
                    // list, and an empty list is ignored. An IndicesResponse holds a map, which is
                    // looked up by the captured index symbol. Anything else leaves info null, so
                    // the view is not called.
                    IndexPriceInfo info = null;
                    if (obj instanceof IndicesSocketResponse) {
                        List<IndexPriceInfo> data = ((IndicesSocketResponse) obj).getData();
                        if (data != null && data.size() > 0) {
                            info = data.get(0);
                        }
                    } else if (obj instanceof IndicesResponse && ((IndicesResponse) obj).data != null) {
                        info = ((IndicesResponse) obj).data.get(indexSymbol);
                    }
                    if (info != null) {
                        ui.onIndexUpdated(info);
                    }
                }

                @Override
                public void onError(String errMsg) {
                }
            };
            // The same listener is passed for both arguments, which is why onMessage handles both
            // response types.
            MarketSubscriptions.subscribeIndices(indexSymbol, indexListener, indexListener);
        }
    }

    @Override
    public final void onUIPause() {
        // All three cancels run on every pause, even when the pair had no index stream.
        MarketSubscriptions.cancelRealtimes();
        MarketSubscriptions.cancelDepth();
        MarketSubscriptions.cancelIndices();
    }
}
