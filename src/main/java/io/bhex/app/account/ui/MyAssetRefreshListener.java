/*
 * Serves the asset fragment as both the pull-to-refresh handler and a confirm/cancel callback. A
 * refresh reloads the fragment's data, and cancelling does nothing. Confirming asks the server to
 * recalculate margin profit, and the reply goes to the presenter through an AssetDataCallback
 * built with mode 4.
 */
package io.bhex.app.account.ui;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import util.StringUtils;
import io.bhex.app.account.presenter.AssetDataCallback;
import io.bhex.app.account.presenter.AssetPresenter;
import io.bhex.app.utils.ActionCallback;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.margin.bean.MarginProfitResponse;
import app.refresh.LoadListener;
import app.network.NetworkClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.support.UserManager;

public final class MyAssetRefreshListener implements ActionCallback, LoadListener {
    public final MyAssetFragment fragment;

    @Override
    public void onRefresh(RefreshLayout content) {
        ((SmartRefreshLayout)content).finishRefresh(1000, true);
        // The indicator is told to finish after 1000 ms and is marked successful before the reload
        // starts, so it closes on that timer rather than when new data arrives.
        this.fragment.refreshData();
    }

    @Override
    public void onCancel2() {
    }

    @Override
    public void onConfirm() {
        final AssetPresenter presenter = this.fragment.presenter;

        // The profit recalculation is sent only when AppGlobals.isLoggedIn() is true, user info is present and
        // margin is enabled. Otherwise confirming does nothing.
        if (com.bumptech.glide.AppGlobals.isLoggedIn() && UserManager.getInstance().getUserInfo() != null) {
            if (StringUtils.isMarginEnabled()) {
                final AssetDataCallback callback = new AssetDataCallback(presenter, 4);
                final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                // The POST starts from the common parameters, and only the URL is set here. It is
                // handed to the shared NetworkClient to be parsed as MarginProfitResponse.
                builder.url = app.common.AppUtils.marginRecalcProfit;
                final PostParams params = builder.build();
                NetworkClient.getInstance().enqueue(params, MarginProfitResponse.class, callback);
            }
        }
    }

    public MyAssetRefreshListener(MyAssetFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
