package app.quote;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.media.MessageDispatcher;

import app.base.fragment.FragmentCallbacks;
import app.base.fragment.MvpFragment;
import app.chars.AppHelper;
import app.common.AppUtils;
import app.kline.model.KLineEntry;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.KLineSocketRequst;
import io.bhex.sdk.quote.bean.KLineSocketResponse;
import io.bhex.sdk.socket.WebSocketBaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Presenter of KLineFragment: keeps the candles of one pair and period. While the chart is
 * visible it follows the "kline" topic (first answer from api/quote/v1/klines); the first batch
 * is a full load (handler what 0), later ones update the last candles (what 2).
 */
public final class KLineRequestParams extends FragmentCallbacks {
    /** "exchangeId.symbolId" */
    public String symbol;
    /** Period without the kind_t_ prefix, e.g. "15m". */
    public String interval;
    public MessageDispatcher handler;
    /** Candles by open time (as text, in time order). */
    public TreeMap dataMap;
    /** Open time of the newest candle; -1 until the first batch arrived. */
    public long lastTime;
    /** Snapshot of dataMap's candles handed to the chart. */
    public ArrayList klineData;

    public boolean subscribed;

    public final MvpFragment getFragment() {
        return host;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        Bundle args = host != null ? host.getArguments() : null;
        if (args != null) {
            symbol = args.getString("exchangeId") + "." + args.getString("symbols");
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (visible) {
            subscribe();
        } else {
            cancel();
        }
    }

    @Override
    public final void onUIDestroy() {
        cancel();
        handler.removeCallbacksAndMessages(null);
    }

    /** Another period: the candles are dropped and loaded again. */
    public final void setPeriod(String period) {
        cancel();
        synchronized (this) {
            interval = period;
            dataMap.clear();
            lastTime = -1L;
            klineData = null;
        }
        subscribe();
    }

    public final void subscribe() {
        if (TextUtils.isEmpty(symbol) || TextUtils.isEmpty(interval) || subscribed) {
            return;
        }
        subscribed = true;
        String realtimeInterval = DataManager.getInstance().getRealtimeInterval();
        KLineSocketRequst request = new KLineSocketRequst();
        request.topic = "kline";
        request.event = "sub";
        request.symbol = symbol;
        request.limit = "1500";
        WebSocketBaseBean.KlineParams params = new WebSocketBaseBean.KlineParams();
        params.binary = true;
        params.klineType = interval;
        params.limit = "1500";
        params.realtimeInterval = realtimeInterval;
        request.params = params;
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = AppUtils.klines;
        builder.addParam(symbol, "symbol");
        builder.addParam(interval, "interval");
        builder.addParam(1500, "limit");
        builder.addParam(realtimeInterval, "realtimeInterval");
        GetParams getParams = new GetParams(builder);
        AppHelper.getFirstCache().subscribe(request, getParams, KLineSocketResponse.class, new KLineSocketCallback(this));
    }

    public final void cancel() {
        if (subscribed) {
            subscribed = false;
            AppHelper.getFirstCache().unsubscribe("kline");
        }
    }

    /** Merges candles by open time and tells the handler to redraw. */
    public static void applyCandles(KLineRequestParams param, List<KLineSocketResponse.KLineCandle> data) {
        synchronized (param) {
            boolean fullLoad = param.lastTime == -1L;
            for (KLineSocketResponse.KLineCandle candle : data) {
                if (candle == null) {
                    continue;
                }
                KLineEntry entry = new KLineEntry();
                entry.time = candle.t;
                entry.openPrice = candle.o;
                entry.closePrice = candle.c;
                entry.highPrice = candle.h;
                entry.lowPrice = candle.l;
                entry.volume = candle.v;
                param.dataMap.put(String.valueOf(candle.t), entry);
                if (candle.t > param.lastTime) {
                    param.lastTime = candle.t;
                }
            }
            if (param.dataMap.isEmpty()) {
                return;
            }
            param.klineData = new ArrayList(param.dataMap.values());
            param.handler.sendEmptyMessage(fullLoad ? 0 : 2);
        }
    }
}
