/*
 * Applies a coin-pair list reply to a DataManager. It validates the reply and the org id, copies
 * the checksum and interval, tags each pair with its trading type, picks default pairs, caches the
 * reply as JSON and pushes it into the owner. Option and futures listeners refresh only when their
 * pair set differs from the previous reply. A margin token query, the domain save, the change
 * listeners and the caller's callback then run in that order. On error, unless this is a refresh,
 * retry messages are scheduled on the owner's handler.
 */
package io.bhex.sdk.data_manager;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.net.callback.RequestCallback;
import app.chars.AppHelper;
import app.callback.FuturesUpdateListener;
import app.callback.OptionUpdateListener;
import app.margin.MarginApi;
import request.JsonParseCallback;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CoinPairListCallback extends JsonParseCallback {

    public final DataManager owner;
    /**
     * True for background refreshes: such calls clear the owner's loading flag on finish and skip
     * retry scheduling in onError.
     */
    public final boolean isRefresh;
    public final RequestCallback callback;
    public final String cacheKey;

    public CoinPairListCallback(final DataManager owner, final boolean isRefresh, final RequestCallback callback, final String cacheKey) {
        this.owner = owner;
        this.isRefresh = isRefresh;
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void onFinish() {
        if (isRefresh) owner.loading.set(false);
        if (callback == null) return;
        callback.onFinish();
    }

    @Override
    public final void onSuccess(final Object response) {
        final NewCoinPairListBean response2 = (NewCoinPairListBean) response;
        if (response2 == null) return;

        if (response2.functions != null)
            try {
                new Gson().toJson(response2.functions);
            } catch (Exception exception) {
                exception.getMessage();
            }

        // A failed reply, or one with updated false, returns before anything is applied, so owner
        // fields, the cache and all listeners keep their state and the caller's onSuccess is not
        // called.
        if (!AppHelper.checkResponse(response2, true)) return;
        if (!response2.updated) return;
        DataManager owner = this.owner;
        if (!TextUtils.isEmpty(response2.orgId)) owner.orgId = response2.orgId;
        com.bumptech.glide.AppGlobals.application.getClass();
        if (TextUtils.isEmpty("9001")) {
            Message obtain = new Message();
            obtain.what = 5;
            obtain.obj = "[-001] OrgId is not set, please go to gradle.properties to set ORG_ID = your orgId";
            owner.handler.sendMessage(obtain);
            return;
        }
        // When the owner's org id differs from "9001", the id is saved under cacheKey, the
        // DataManager cache is cleared and message 5 with "[-002]" is sent, and processing ends
        // before any pair data is applied.
        if (!this.owner.orgId.equals("9001")) {
            DataManager.saveOrgId(this.cacheKey, this.owner.orgId);
            DataManager.clearCache();
            Message obtain = new Message();
            obtain.what = 5;
            obtain.obj = "[-002]";
            this.owner.handler.sendMessage(obtain);
            return;
        }

        // 更新checksum值
        owner.checksum = response2.checksum;
        // 对端返回的realtimeInterval时间间隔
        owner.realtimeInterval = response2.realtimeInterval;


        //币币交易对列表
        List<CoinPairBean> symbol = response2.symbol;
        // Every spot pair is tagged, but owner.symbols is built only while it is still null, so
        // later replies do not replace it.
        if (symbol != null && symbol.size() > 0) {
            for (CoinPairBean bean : symbol) {
                bean.setCoinType(COIN_TYPE.COIN_TYPE_BB.getCoinType());
            }

            if (owner.symbols == null) {
                owner.symbols = DataManager.toSymbolList(symbol);
            }
        }

        // 币币杠杆交易对列表
        if (owner.marginSymbol == null) {
            // Margin pairs are tagged and the first becomes the default only while marginSymbol is
            // null; once it is set, this list is skipped entirely.
            List<CoinPairBean> marginSymbol = response2.marginSymbol;
            if (marginSymbol != null && marginSymbol.size() > 0) {
                for (CoinPairBean bean : response2.marginSymbol) {
                    bean.setCoinType(COIN_TYPE.COIN_TYPE_MARGIN.getCoinType());
                }

                owner.marginSymbol = response2.marginSymbol.get(0);
            }
        }

        // 期权交易对列表
        List<CoinPairBean> optionSymbol = response2.optionSymbol;
        if (optionSymbol != null && optionSymbol.size() > 0) {
            for (CoinPairBean bean : response2.optionSymbol) {
                bean.setCoinType(COIN_TYPE.COIN_TYPE_OPTION.getCoinType());
            }

            if (owner.optionSymbol == null) {
                owner.optionSymbol = response2.optionSymbol.get(0);
            }
        }

        // 期货交易对列表
        List<CoinPairBean> futuresSymbol = response2.futuresSymbol;
        if (futuresSymbol != null && futuresSymbol.size() > 0) {
            for (CoinPairBean bean : response2.futuresSymbol) {
                bean.setCoinType(COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType());
            }

            // Unlike the other types, the futures default is chosen again on every reply: the
            // first pair whose isReverse() is false, otherwise the first pair. For [A reverse, B,
            // C] the default is B, and for [A reverse, C reverse] it is A.
            List<CoinPairBean> bSymbolList = response2.futuresSymbol;
            CoinPairBean bean = null;
            for (CoinPairBean temp : bSymbolList) {
                if (!temp.isReverse()) {
                    bean = temp;
                    break;
                }
            }
            if (bean == null) {
                bean = bSymbolList.get(0);
            }
            owner.futuresSymbol = bean;
        }

        // 保存交易对信息
        try {
            // The reply is stored under "newSymbols". A serialization failure is only printed, so
            // the symbols are still applied below.
            final String gsonStr = new Gson().toJson(response2, new CoinPairListSnapshotTypeToken().getType());
            if (gsonStr != null && !"".equals(gsonStr)) {
                owner.cache.put("newSymbols", gsonStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        owner.applySymbols(response2);
        owner.applyRealtime(response2);
        final NewCoinPairListBean previous = owner.latestBean;
        owner.latestBean = response2;

        //------- 期权
        if (previous != null && previous.optionSymbol != null && response2.optionSymbol != null
                && !DataManager.symbolsKey(previous.optionSymbol).equalsIgnoreCase(DataManager.symbolsKey(response2.optionSymbol))) {
            // Option listeners refresh only when both the previous and the new reply have option
            // lists whose symbolsKey values differ, ignoring case; the first reply has no previous
            // reply and never triggers a refresh.
            ArrayList listeners = owner.optionListeners;
            if (listeners != null && listeners.size() > 0) {
                Iterator iterator = owner.optionListeners.iterator();
                while (iterator.hasNext()) {
                    ((OptionUpdateListener) iterator.next()).presenter.refresh();
                }
            }
        }
        //------ 期货
        if (previous != null && previous.futuresSymbol != null
                && !DataManager.symbolsKey(previous.futuresSymbol).equalsIgnoreCase(DataManager.symbolsKey(response2.futuresSymbol))) {
            // Futures listeners refresh when the previous reply had a futures list and its key
            // differs, ignoring case, from the new one.
            ArrayList listeners = owner.futuresListeners;
            if (listeners != null && listeners.size() > 0) {
                Iterator iterator = owner.futuresListeners.iterator();
                while (iterator.hasNext()) {
                    ((FuturesUpdateListener) iterator.next()).presenter.refresh();
                }
            }
        }

        // Cleared only after a reply has been fully applied; replies that return early leave
        // pending as it was.
        owner.pending = false;
        // ResponseCallback kind 1 hands the returned margin token config to applyMarginConfig on
        // the owner.
        MarginApi.queryTokenConfig("", new ResponseCallback(owner, 1));
        DataManager.saveDomains(this.owner, this.cacheKey, response2.orgId, response2.responseRandomKey, response2.domains);
        if (response2.updated) {
            // Iterates over a copy, so a listener that adds or removes listeners inside onChanged
            // does not disturb this loop.
            Iterator iterator = new ArrayList(this.owner.changeListeners).iterator();
            while (iterator.hasNext()) {
                ((ChangeListener) iterator.next()).onChanged();
            }
        }
        RequestCallback callback = this.callback;
        if (callback != null) callback.onSuccess(response2);
    }

    @Override
    public final void onError(Throwable error) {
        // Errors during a refresh are dropped. Otherwise message 3 carrying the caller's callback
        // is sent after 3000 ms and empty message 4 after 2000 ms, so 4 arrives first.
        if (isRefresh) return;
        final Message message = new Message();
        message.what = 3;
        message.obj = callback;
        this.owner.handler.sendMessageDelayed(message, 3000L);
        this.owner.handler.sendEmptyMessageDelayed(4, 2000L);
    }
}
