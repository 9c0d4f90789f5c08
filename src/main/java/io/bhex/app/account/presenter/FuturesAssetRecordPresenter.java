/*
 * Loads pages of futures balance-flow records from the contractBalanceFlow endpoint, twenty at a
 * time. A fresh load sends no cursor. A load-more takes the id of the record that
 * StringUtils.getItem(1, records) returns and sends it as from_order_id. The fragment's asset bean
 * supplies token_id. FuturesAssetRecordCallback receives the AssetRecordResponse together with the
 * loadMore flag.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;
import io.bhex.app.account.ui.FuturesAssetDetailFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.AssetRecordResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import app.network.NetworkClient;
import util.StringUtils;
import app.support.UserManager;
import java.util.List;

public final class FuturesAssetRecordPresenter extends ListPresenter {
    /**
     * Records shown so far; in this class they are read only to take the load-more cursor.
     */
    public List records;

    @Override
    public final void loadData(boolean loadMore) {
        // When AppGlobals.isLoggedIn() is false nothing is requested. A pending load-more is still finished so the
        // footer stops.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (loadMore) {
                ((BaseListFragment) getUI()).finishLoadMore();
            }
            return;
        }
        if (AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            if (loadMore) {
                if (this.records != null && !this.records.isEmpty()) {
                    this.keyword = ((AssetRecordResponse.FlowRecord) StringUtils.getItem(1, this.records)).getId();
                }
            } else {
                // A fresh load clears the cursor, so the request below carries no from_order_id.
                this.keyword = "";
            }
            String str = "";
            // The cursor is sent only on load-more with a non-empty keyword; otherwise it is the
            // empty string and the parameter is skipped.
            String str2 = (!loadMore || TextUtils.isEmpty(this.keyword)) ? str : this.keyword;
            FuturesAssetListResponse.FuturesAssetBean futuresAssetBean = ((FuturesAssetDetailFragment) getUI()).asset;
            // With no asset bean on the fragment, token_id stays empty and is left out of the
            // request.
            if (futuresAssetBean != null) {
                str = futuresAssetBean.tokenId;
            }

            FuturesAssetRecordCallback callback = new FuturesAssetRecordCallback(this, loadMore);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.contractBalanceFlow;
            builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
            builder.addParam(20, "limit");
            if (!TextUtils.isEmpty(str)) {
                builder.addParam(str, "token_id");
            }
            if (!TextUtils.isEmpty(str2)) {
                builder.addParam(str2, "from_order_id");
            }
            PostParams params = builder.build();
            NetworkClient.getInstance().enqueue(params, AssetRecordResponse.class, callback);
            return;

        }
        // Offline: show the not-connected toast and, for load-more, stop the footer the same way
        // the logged-out branch does.
        BaseCoreActivity baseCoreActivity = (BaseCoreActivity) this.activity;
        StringUtils.showStringToast(baseCoreActivity, R.string.hint_network_not_connect, baseCoreActivity);
        if (loadMore) {
            ((BaseListFragment) getUI()).finishLoadMore();
        }
    }
}
