/*
 * Feeds a market ranking page with the top ten tickers of one market type. onUIReady reads the
 * type from the host's arguments and picks the matching symbol map from DataManager. When the page
 * becomes visible, the presenter subscribes a topN socket topic together with a GET request that
 * has the same parameters. When the page is hidden, it unsubscribes by the same key. While no org
 * id is known, the subscription is handed to the handler instead.
 */
package app.callback;

import android.os.Bundle;
import android.text.TextUtils;

import app.chars.AppHelper;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.quote.bean.TopNSocketRequest;
import io.bhex.sdk.socket.WebSocketBaseBean;
import app.dispatch3.DispatchListener;
import market.MarketRankingFragment;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;

public final class MarketTickerPresenter extends FragmentCallbacks {
    public ArrayList items;
    /**
     * One of DataManager's symbol maps, chosen by selectDataMap; it keeps its previous value for a
     * type with no case.
     */
    public HashMap dataMap;
    public androidx.media.MessageDispatcher handler;
    public int marketType;

    /**
     * Types 1, 3 and 4 pick symbolMap, optionSymbolMap and futuresSymbolMap; any other type leaves
     * dataMap as it was.
     */
    public final void selectDataMap(int marketType) {
        switch (marketType) {
            case 1:
                this.dataMap = DataManager.getInstance().symbolMap;
                break;

            case 3:
                this.dataMap = DataManager.getInstance().optionSymbolMap;
                break;

            case 4:
                this.dataMap = DataManager.getInstance().futuresSymbolMap;
                break;

            default:
                break;
        }
    }

    public final void subscribeTopN(int marketType) {
        DispatchListener dispatchListener = new DispatchListener(17, this);

        // The same key is rebuilt in onVisibilityChanged to unsubscribe, so both places must use
        // the same marketType.
        String topicId = StringUtils.buildKey(marketType, "topN");

        // Unsubscribing first keeps repeated visibility changes from stacking two subscriptions on
        // one key.
        AppHelper.getFirstCache().unsubscribe(topicId);

        String realtimeInterval = DataManager.getInstance().getRealtimeInterval();
        String org = DataManager.getInstance().getOrgId();

        TopNSocketRequest topNSocketRequest = new TopNSocketRequest();
        topNSocketRequest.topic = "topN";
        topNSocketRequest.event = "sub";
        topNSocketRequest.key = topicId;
        WebSocketBaseBean.KlineParams klineParams = new WebSocketBaseBean.KlineParams();
        klineParams.limit = "10";
        klineParams.type = marketType;
        klineParams.binary = true;
        klineParams.org = org;
        klineParams.realtimeInterval = realtimeInterval;
        topNSocketRequest.params = klineParams;

        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = app.common.AppUtils.brokerTop;
        // The GET carries the same limit, type, org and interval as the socket params; addParam
        // takes the value first and the key second.
        builder.addParam("10", "limit");
        builder.addParam(marketType, "type");
        builder.addParam(org, "org");
        builder.addParam(realtimeInterval, "realtimeInterval");
        GetParams getParams = new GetParams(builder);

        AppHelper.getFirstCache().subscribe(topNSocketRequest, getParams, TickerListBean.class, dispatchListener);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onUIReady reads from the arguments.
        outState.putInt("marketType", this.marketType);
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable incoming) {
        super.onUIReady(activity, (MarketRankingFragment) incoming);

        Bundle arguments = this.host.getArguments();

        int marketType;
        if (arguments != null) {
            // Defaults to 1 when the argument is absent; with no arguments at all, the field and
            // dataMap stay unset.
            marketType = arguments.getInt("marketType", 1);
            this.marketType = marketType;
            this.selectDataMap(marketType);
        }

        // Created on each attach; onVisibilityChanged posts to it when no org id is known.
        this.handler = new androidx.media.MessageDispatcher(3, this);
    }

    @Override
    public final void onActivityCreated(Bundle outState) {
        DataManager dataManager = DataManager.getInstance();
        // Registers a ReloadCallback with code 1 in DataManager's change listeners.
        ReloadCallback callback = new ReloadCallback(this, 1);
        dataManager.changeListeners.add(callback);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            // The map is chosen again on every show.
            this.selectDataMap(this.marketType);

            // Without an org id yet, retry through the handler instead of subscribing
            if (TextUtils.isEmpty(DataManager.getInstance().getOrgId())) {
                this.handler.sendEmptyMessageDelayed(0, 0L);
            } else {
                this.subscribeTopN(this.marketType);
            }
        } else {
            // Hiding unsubscribes by the key built from the current marketType.
            AppHelper.getFirstCache().unsubscribe(StringUtils.buildKey(this.marketType, "topN"));
        }
    }

    @Override
    public final void onUserVisibleChanged(boolean isVisible) {
    }
}
