/*
 * Handles the leader list reply: on code "0" with data, it stores the list on the presenter as
 * endedList and, when a view is attached, passes it to the dashboard fragment's list update.
 */
package io.bhex.app.trade.presenter;

import io.bhex.app.trade.ui.zalmevik.LeaderDashboardFragment;
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;
import request.JsonParseCallback;

import java.util.ArrayList;
import java.util.List;

public final class LeaderOverviewListCallback extends JsonParseCallback {

    public final LeaderOverviewPresenter presenter;

    public LeaderOverviewListCallback(LeaderOverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object t) {
        LeaderOverviewResponse response = (LeaderOverviewResponse) t;
        if (response != null && "0".equals(response.getCode()) && response.getData() != null) {
            // A null list becomes an empty ArrayList, so both presenter and fragment get an empty
            // list rather than null.
            List items = response.getData().getList() == null ? new ArrayList<>() : response.getData().getList();
            presenter.endedList = items;
            if (presenter.getUI() != null) {
                ((LeaderDashboardFragment) presenter.getUI()).updateLeaderList(presenter.endedList);
            }
        }
    }

}
