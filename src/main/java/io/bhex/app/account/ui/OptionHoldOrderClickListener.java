/*
 * Sends the user to trading for the symbol of an option holding shown in the asset list. The
 * symbol is first looked up in DataManager. When it is missing, the request goes through the asset
 * presenter reached via the adapter's owning fragment. A ResponseCallback in mode 7, built with
 * that presenter and the symbol id, receives the reply parsed as OptionCoinPairBean.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.account.presenter.AssetPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.OptionCoinPairBean;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

import app.callback2.ResponseCallback;
import app.network.NetworkClient;
import util.StringUtils;

public final class OptionHoldOrderClickListener implements View.OnClickListener {
    public final MyAssetFragment.OptionHoldOrdersAdapter adapter;
    public final OptionHoldOrderResponse.OptionHoldOrderBean holdOrder;

    public OptionHoldOrderClickListener(MyAssetFragment.OptionHoldOrdersAdapter adapter, OptionHoldOrderResponse.OptionHoldOrderBean holdOrder) {
        this.adapter = adapter;
        this.holdOrder = holdOrder;
    }

    /**
     * A cached symbol gets buy mode and the trade-tab switch flag and is posted sticky on the EventBus. An
     * unknown symbol is fetched from the server instead.
     */
    @Override
    public final void onClick(View v) {
        DataManager dataManager = DataManager.getInstance();
        OptionHoldOrderResponse.OptionHoldOrderBean optionHoldOrderBean = holdOrder;
        CoinPairBean coinPairBean = dataManager.getCoinPair(optionHoldOrderBean.symbolId);
        if (coinPairBean == null) {
            // The presenter's activity is used both for the network check and for showing the
            // hint.
            androidx.appcompat.app.BasePresenter assetPresenter = adapter.fragment.presenter;
            String symbolId = optionHoldOrderBean.symbolId;
            // Without a network connection a hint is shown and no request is sent, so the tap has
            // no other effect.
            if (!AppUtils.isNetworkAvailable((BaseCoreActivity) assetPresenter.activity)) {
                BaseCoreActivity activity = (BaseCoreActivity) assetPresenter.activity;
                StringUtils.showHint(activity, R.string.hint_network_not_connect, activity);
                return;
            }
            ResponseCallback callback = new ResponseCallback(
                    7, assetPresenter, symbolId);
            PostParamsBuilder postParamsBuilder = com.bumptech.glide.CommonHelper.newPostParams();
            postParamsBuilder.url = app.common.AppUtils.optionSymbols;
            // Only this one symbol is requested, under the parameter name symbol_ids.
            postParamsBuilder.addParam(symbolId, "symbol_ids");
            postParamsBuilder.build();
            PostParams postParams = postParamsBuilder.build();
            NetworkClient.getInstance().enqueue(postParams, OptionCoinPairBean.class, callback);
            return;
        }
        coinPairBean.setBuyMode(true);
        coinPairBean.setNeedSwitchTradeTab(true);
        // A sticky post is kept for subscribers that register later, so a screen opened after this
        // tap still receives the pair.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(coinPairBean);
    }
}
