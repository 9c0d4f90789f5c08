/*
 * Loads the balance flow records of one token for the current account in pages of 20. For
 * load-more requests, an order id taken from the records already held serves as the cursor.
 * Replies go to AssetRecordCallback together with the load-more flag.
 */
package io.bhex.app.account.presenter;

import util.StringUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.AssetRecordResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.NetworkClient;
import app.support.UserManager;
import java.util.List;

public final class TokenBalanceFlowPresenter extends FragmentCallbacks {
    public List records;
    public String lastOrderId;

    public final void loadRecords(String str, int i, boolean z) {
        if (z) {
            List list = this.records;
            // With no records, the previous lastOrderId stays, so a load-more repeats the last
            // cursor.
            if (!(list == null || list.isEmpty())) {
                this.lastOrderId = ((AssetRecordResponse.FlowRecord) StringUtils.getItem(1, this.records)).getId();
            }
        } else {
            this.lastOrderId = "";
        }
        String lastOrderId = this.lastOrderId;
        AssetRecordCallback assetRecordCallback = new AssetRecordCallback(this, z);
        String str2 = app.common.AppUtils.balanceFlow;
        PostParamsBuilder a = com.bumptech.glide.CommonHelper.newPostParams();
        a.url = str2;
        a.addParam(UserManager.getInstance().getAccountId(), "account_id");
        a.addParam(str, "token_id");
        // Unlike the option delivery list, from_order_id is always sent, as an empty string on a
        // fresh load.
        a.addParam(lastOrderId, "from_order_id");
        a.addParam(20, "limit");
        PostParams params = a.build();
        NetworkClient.getInstance().enqueue(params, AssetRecordResponse.class, assetRecordCallback);
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // The view must be an AssetRecordView, or this cast throws.
        super.onUIReady(baseCoreActivity, (AssetRecordView) activeCheckable);
    }
}
