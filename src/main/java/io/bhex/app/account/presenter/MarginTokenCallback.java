/*
 * Rebuilds AssetPresenter's margin asset map from a margin token configuration response and then
 * starts fetching live balances. Each configured token gets an entry with total "0.00". Its full
 * name comes from DataManager's token map and falls back to the token id when the token is not
 * found there. After the map is rebuilt, the margin balance subscription and the margin account
 * asset query are started. Both report to callbacks bound to the same AssetPresenter.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import com.bumptech.glide.AppGlobals;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.trade.ui.MultiTypeHandler;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import app.margin.MarginApi;

import java.util.List;

public final class MarginTokenCallback extends JsonParseCallback {
    public final AssetPresenter assetPresenter;

    public MarginTokenCallback(AssetPresenter assetPresenter) {
        this.assetPresenter = assetPresenter;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object o) {
        MarginTokenConfigResponse tokenConfigResponse = ((MarginTokenConfigResponse) o);
        final List<MarginTokenConfigResponse.MarginTokenItem> tokenItems = tokenConfigResponse.getArray();
        // The map is cleared even when the token list is null. In that case it stays empty and
        // neither balance request is sent.
        assetPresenter.marginAssetMap.clear();
        if(tokenItems != null) {
            for (MarginTokenConfigResponse.MarginTokenItem item : tokenItems) {
                MarginAccountAssetResponse.DataBean bean = new MarginAccountAssetResponse.DataBean();
                bean.setTokenId(item.getTokenId());
                DataManager dataManager = DataManager.getInstance();
                String tokenId = item.getTokenId();
                QuoteTokensBean.TokenItem tokenItem = dataManager.tokenMap.get(tokenId);
                final String tokenName = item.getTokenId();
                bean.setTokenName(tokenName);
                final String tokenFullName;
                if(tokenItem != null){
                    tokenFullName = tokenItem.getTokenFullName();
                    bean.setTokenFullName(tokenFullName);
                } else {
                    tokenFullName = item.getTokenId();
                    bean.setTokenFullName(tokenFullName);
                }
                bean.setTotal("0.00");
                // Entries are keyed by token id, so a token id repeated in the response replaces
                // the earlier entry.
                assetPresenter.marginAssetMap.put(item.getTokenId(), bean);
            }
            // One AssetBalanceCallback is shared by the subscription's handler (tag 6) and
            // dispatcher (tag 8).
            AssetBalanceCallback assetBalanceCallback = new AssetBalanceCallback(assetPresenter);
            // The subscription depends on AppGlobals.isLoggedIn(). The account asset query below runs either way.
            if (AppGlobals.isLoggedIn()) {
                AssetCache.getInstance().subscribeMarginBalance(new MultiTypeHandler(6, assetBalanceCallback), new ActionDispatcher(8, assetBalanceCallback));
            }
            MarginApi.queryAccountAsset("", new AssetDataCallback(assetPresenter, 0));
        }
    }
}
