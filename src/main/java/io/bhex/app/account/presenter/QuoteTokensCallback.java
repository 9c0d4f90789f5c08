/*
 * Turns a quote-token list into zero-balance placeholder entries in the presenter's
 * spotBalanceMap. When logged in, it then subscribes to cached spot balances and requests the
 * account's asset list. Results go to a SpotBalanceListener and to an AssetDataCallback built with
 * mode 7.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.bean.AssetListResponse;
import app.dispatch3.DispatchListener;
import app.network.NetworkClient;
import app.support.UserManager;
import java.util.List;

public final class QuoteTokensCallback extends JsonParseCallback {
    public final AssetPresenter presenter;

    public QuoteTokensCallback(AssetPresenter assetPresenter) {
        this.presenter = assetPresenter;
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(Object obj) {
        List<QuoteTokensBean.TokenItem> list = (List) obj;
        // The map is cleared first, so each reply replaces all earlier entries; a null list leaves
        // it empty and sends nothing.
        this.presenter.spotBalanceMap.clear();
        if (list != null) {
            for (QuoteTokensBean.TokenItem token : list) {
                AssetListResponse.BalanceBean balanceBean = new AssetListResponse.BalanceBean();
                balanceBean.setTokenId(token.getTokenId());
                balanceBean.setTokenName(token.getTokenName());
                balanceBean.setTokenFullName(token.getTokenFullName());
                // Every placeholder starts at "0.00"; the deposit, withdraw and address-tag flags
                // are copied from the token.
                balanceBean.setTotal("0.00");
                balanceBean.setIconUrl(token.getIconUrl());
                balanceBean.setAllowDeposit(token.isAllowDeposit());
                balanceBean.setAllowWithdraw(token.isAllowWithdraw());
                balanceBean.setNeedAddressTag(token.isNeedAddressTag());
                // Entries are keyed by token id, so a duplicate id keeps only the last token's
                // entry.
                this.presenter.spotBalanceMap.put(token.getTokenId(), balanceBean);
            }
            SpotBalanceListener spotBalanceListener = new SpotBalanceListener(this.presenter);
            // Both the subscription and the asset list request depend on AppGlobals.isLoggedIn(). When it is
            // false, only the placeholders remain.
            if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                AssetCache.getInstance();
                // The same SpotBalanceListener is passed both directly and inside the
                // DispatchListener.
                DispatchListener dispatchListener = new DispatchListener(19, spotBalanceListener);
                AssetCache.subscribeSpotBalance(spotBalanceListener, dispatchListener);
            }
            AssetDataCallback assetListCallback = new AssetDataCallback(this.presenter, 7);
            if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                // The asset list request carries only account_id from UserManager.
                builder.url = app.common.AppUtils.account;
                builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
                PostParams params = builder.build();
                NetworkClient.getInstance().enqueue(params, AssetListResponse.class, assetListCallback);
            }
        }
    }
}
