/*
 * Loads the agent commission records for CommissionManageActivity. onUIReady asks for the first
 * page. getCommissionList sends the cursor and the limit, turns each returned record into an
 * OrderRecord row, gives the page to the activity and sets the adapter's load-more state. lastId
 * carries the cursor from one call to the next.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.common.AppUtils;
import app.model2.OrderRecord;
import app.network.NetworkClient;
import io.bhex.app.account.bean.AgentCommissionListResponse;
import io.bhex.app.account.ui.CommissionManageActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import request.JsonParseCallback;
import app.chars.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the broker's commission records, 20 per request; a load-more continues from the last
 * record's id, as the other agent lists do.
 */
public final class CommissionManagePresenter extends BaseAppCompatActivity {
    public int pageIndex;
    public String lastId = "";

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // The view must be a CommissionManageView. Otherwise the cast throws before any request is
        // sent.
        super.onUIReady(baseCoreActivity, (CommissionManageView) activeCheckable);
        getCommissionList(false);
    }

    public final void getCommissionList(final boolean loadMore) {
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.agentCommission;
        // A fresh load sends an empty from_id even when lastId still holds an old value, so a
        // refresh does not continue from the old cursor.
        builder.addParam(loadMore ? lastId : "", "from_id");
        builder.addParam(20, "limit");
        NetworkClient.getInstance().enqueue(builder.build(), AgentCommissionListResponse.class, new JsonParseCallback() {
            @Override
            public void onSuccess(Object response) {
                AgentCommissionListResponse listResponse = (AgentCommissionListResponse) response;
                // If checkResponse rejects the response, nothing changes: lastId, pageIndex and
                // the shown list stay as they were.
                if (!AppHelper.checkResponse(listResponse, true)) {
                    return;
                }
                List<AgentCommissionListResponse.CommissionRecord> records = listResponse.getArray();
                // The list's rows show each record's fee, token and time.
                ArrayList<OrderRecord> page = new ArrayList<>();
                if (records != null) {
                    for (AgentCommissionListResponse.CommissionRecord r : records) page.add(new OrderRecord(r.getAgentFee(), r.getTokenId(), r.getTime(), r.getId()));
                }
                // A fresh load resets pageIndex to 0, and each load-more adds one. For example, a
                // fresh load followed by two load-mores leaves 2.
                pageIndex = loadMore ? pageIndex + 1 : 0;
                if (!page.isEmpty()) {
                    // Only a non-empty page moves the cursor, so an empty page keeps the previous
                    // lastId.
                    lastId = page.get(page.size() - 1).getId();
                }
                CommissionManageActivity activity = (CommissionManageActivity) getUI();
                activity.showCommissions(page, loadMore);
                // A short page ends paging.
                if (page.size() < 20) {
                    // For example, a page of 12 rows calls loadMoreEnd. Exactly 20 calls
                    // loadMoreComplete, so one more request may follow and return an empty page.
                    activity.commissionAdapter.loadMoreEnd();
                } else {
                    activity.commissionAdapter.loadMoreComplete();
                }
            }
        });
    }
}
