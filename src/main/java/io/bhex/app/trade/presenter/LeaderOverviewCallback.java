/*
 * Stores a leader overview response in the presenter and, when a dashboard fragment is attached,
 * pushes it the account summary, the active list and the ended list.
 */
package io.bhex.app.trade.presenter;

import android.widget.Toast;

import request.JsonParseCallback;
import io.bhex.app.app.BHexApplication;
import io.bhex.app.trade.ui.zalmevik.LeaderDashboardFragment;
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;

import java.util.ArrayList;

public final class LeaderOverviewCallback extends JsonParseCallback {

    public final LeaderOverviewPresenter presenter;

    public LeaderOverviewCallback(LeaderOverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object any) {
        LeaderOverviewResponse response = (LeaderOverviewResponse)any;

        if (response != null && "0".equals(response.getCode()) && response.getData() != null) {
            // A missing account keeps the previous overview, so the dashboard still shows the last
            // known summary.
            if (response.getData().getAccount() != null) {
                this.presenter.overview = response.getData().getAccount();
            }

            // After a success the active list is never left null: a missing list becomes an empty
            // one, which clears the shown follower list.
            if (response.getData().getList() == null) {
                this.presenter.activeList = new ArrayList();
            } else {
                this.presenter.activeList = response.getData().getList();
            }

            if (this.presenter.getUI() != null) {
                if (this.presenter.overview != null) {
                    LeaderDashboardFragment fragment = (LeaderDashboardFragment) (LeaderOverviewView) this.presenter.getUI();
                    // The fragment keeps its own reference to the overview and is also redrawn
                    // with it.
                    fragment.overview = this.presenter.overview;
                    fragment.updateOverview(this.presenter.overview);
                }

                if (this.presenter.activeList != null) {
                    ((LeaderDashboardFragment) (LeaderOverviewView) this.presenter.getUI()).updateFollowerList(this.presenter.activeList);
                }

                // This response does not set endedList; whatever the presenter already holds is
                // shown again.
                if (this.presenter.endedList != null) {
                    ((LeaderDashboardFragment) (LeaderOverviewView) this.presenter.getUI()).updateLeaderList(this.presenter.endedList);
                }
            }
        } else if (response != null && response.getMsg() != null && !response.getMsg().isEmpty()) {
            Toast.makeText(BHexApplication.getLocalizedContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }
}
