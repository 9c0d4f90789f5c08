/*
 * Loads option delivery records for the logged-in account in pages of 20, using a settlement id as
 * the cursor for further pages. A fresh load clears the cursor, and a load-more takes it from the
 * item that StringUtils.getItem(1, records) returns. Replies go to OptionDeliveryRecordCallback
 * together with the load-more flag.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import app.network.ToastUtils;
import util.StringUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.OptionDeliveryRecordResponse;
import base.mvp.BaseListFragment;
import base.mvp.ListPresenter;
import app.network.NetworkClient;
import app.support.UserManager;
import java.util.List;

public final class OptionDeliveryRecordPresenter extends ListPresenter {
    /**
     * The records already shown; in this class they are read only to find the paging cursor.
     */
    public List records;

    @Override
    public final void loadData(boolean z) {
        // When AppGlobals.isLoggedIn() is false no request is sent, but a pending load-more is still finished so
        // the list does not stay in its loading state.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (z) {
                ((BaseListFragment) (OptionDeliveryRecordView) getUI()).finishLoadMore();
            }
        } else if (!AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            // With no network a toast is shown and, just as when logged out, a pending load-more
            // is finished.
            BaseCoreActivity baseCoreActivity = (BaseCoreActivity) this.activity;
            ToastUtils.showToast(baseCoreActivity, R.string.hint_network_not_connect, baseCoreActivity);
            if (z) {
                ((BaseListFragment) (OptionDeliveryRecordView) getUI()).finishLoadMore();
            }
        } else {
            if (z) {
                List list = this.records;
                // With no earlier records the keyword keeps its previous value, so a load-more
                // then reuses the last cursor, or sends none if that cursor was empty.
                if (!(list == null || list.isEmpty())) {
                    this.keyword = ((OptionDeliveryRecordResponse.OptionDeliveryRecordBean) StringUtils.getItem(1, this.records)).settlementId;
                }
            } else {
                this.keyword = "";
            }
            String str = (!z || TextUtils.isEmpty(this.keyword)) ? "" : this.keyword;
            OptionDeliveryRecordCallback optionDeliveryRecordCallback = new OptionDeliveryRecordCallback(this, z);
            PostParamsBuilder a = com.bumptech.glide.CommonHelper.newPostParams();
            a.url = app.common.AppUtils.optionDeliveryRecord;
            a.addParam(UserManager.getInstance().getAccountId(), "account_id");
            a.addParam(20, "limit");
            if (!TextUtils.isEmpty("")) {
                a.addParam("", "symbol_id");
            }
            // from_settlement_id is left out entirely rather than sent empty, so a refresh carries
            // no cursor.
            if (!TextUtils.isEmpty(str)) {
                a.addParam(str, "from_settlement_id");
            }
            PostParams params = a.build();
            NetworkClient.getInstance().enqueue(params, OptionDeliveryRecordResponse.class, optionDeliveryRecordCallback);
        }
    }
}
