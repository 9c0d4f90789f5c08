/*
 * Loads transaction records page by page through AssetApi, keeping the order-id cursor in
 * lastOrderId between calls.
 */
package io.bhex.app.account.presenter;

import util.StringUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.bean.RecordBeanResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.request.AssetApi;

import java.util.List;

public final class RecordListPresenter extends FragmentCallbacks {
    public String lastOrderId;
    public List records;

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        super.onUIReady(baseCoreActivity, (RecordListView) activeCheckable);
    }

    /**
     * z chooses load-more: the order id of the item that StringUtils.getItem(1, records) returns
     * becomes the cursor, and a fresh load resets it to the empty string. str and i are passed to
     * queryTransactionRecords in swapped order.
     */
    public final void loadRecords(String str, int i, boolean z) {
        if (z) {
            if (this.records != null && !this.records.isEmpty()) {
                this.lastOrderId = ((RecordBeanResponse.RecordItem) StringUtils.getItem(1, this.records)).getOrderId();
            }
        } else {
            this.lastOrderId = "";
        }
        AssetApi.queryTransactionRecords(i, str, this.lastOrderId, 0L, 0L, new RecordListCallback(this, z));
    }
}
