/*
 * Loads pages of balance-flow records for the option asset that its OptionAssetFragment holds.
 * loadData(false) starts fresh, and loadData(true) continues from a cursor taken from the records
 * field, which this class reads but never fills. Both quit without a request when
 * AppGlobals.isLoggedIn() is false or the network is down. In those cases a load-more still ends
 * the list footer. Results go to OptionAssetRecordCallback along with the same flag.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import io.bhex.app.account.ui.OptionAssetFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.AssetRecordResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import util.StringUtils;
import app.network.NetworkClient;
import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;
import app.network.ToastUtils;
import app.support.UserManager;
import java.util.List;

public final class AssetRecordPresenter extends ListPresenter
{
    /**
     * Records shown so far; here they serve only as the source of the load-more cursor.
     */
    public List records;
    
    @Override
    public final void loadData(boolean flag) {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (flag) {
                ((BaseListFragment)(AssetRecordView)getUI()).finishLoadMore();
            }
            return;
        }
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity)this.activity)) {
            final BaseCoreActivity activity = (BaseCoreActivity)this.activity;
            ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
            if (flag) {
                ((BaseListFragment)(AssetRecordView)getUI()).finishLoadMore();
            }
            return;
        }
        // Stays empty when the fragment has no optionAsset, and then no token_id is sent.
        String accountType = "";
        // A load-more with no records keeps whatever cursor the last call set, while a refresh
        // always resets it to empty.
        if (flag) {
            final List records = this.records;
            if (records != null && !records.isEmpty()) {
                this.keyword = ((AssetRecordResponse.FlowRecord)StringUtils.getItem(1, this.records)).getId();
            }
        }
        else {
            this.keyword = "";
        }
        String fromId;
        // Example: a refresh gives fromId "" and sends no from_order_id. A load-more with cursor
        // "123" sends from_order_id=123.
        if (flag && !TextUtils.isEmpty(this.keyword)) {
            fromId = this.keyword;
        }
        else {
            fromId = "";
        }
        final OptionAssetListResponse.OptionAssetBean optionAsset = ((OptionAssetFragment)(AssetRecordView)getUI()).optionAsset;
        if (optionAsset != null) {
            accountType = optionAsset.tokenId;
        }
        final OptionAssetRecordCallback recordCallback = new OptionAssetRecordCallback(this, flag);
        final PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.optionBalanceFlow;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        // Page size is fixed at 20 per request.
        builder.addParam(20, "limit");
        if (!TextUtils.isEmpty(accountType)) {
            builder.addParam(accountType, "token_id");
        }
        if (!TextUtils.isEmpty(fromId)) {
            builder.addParam(fromId, "from_order_id");
        }
        final PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, AssetRecordResponse.class, recordCallback);
    }
}
