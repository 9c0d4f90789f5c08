/*
 * Loads the leader dashboard data and replays it into the attached dashboard fragment.
 * subscribeTabs sends two fetchLeaderOverview requests, one for ACTIVE and one for ENDED, and each
 * callback gets a reference to this presenter. The fields overview, activeList and endedList hold
 * cached results. onUIReady pushes whichever of them are non-null into the fragment, so a view
 * that attaches after the data arrived still shows it.
 */
package io.bhex.app.trade.presenter;

import app.tls.AppUtils;
import io.bhex.app.trade.ui.zalmevik.LeaderDashboardFragment;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import java.util.List;

public final class LeaderOverviewPresenter extends FragmentCallbacks {

    public boolean loaded;
    public List activeList;
    public List endedList;

    public LeaderOverviewResponse.AccountAssets overview;

    public final void subscribeTabs() {
        AppUtils.fetchLeaderOverview("ACTIVE", new LeaderOverviewCallback(this));
        AppUtils.fetchLeaderOverview("ENDED", new LeaderOverviewListCallback(this));
    }

    @Override
    public final void onUIReady(BaseCoreActivity coreActivity, ActiveCheckable attachedView) {
        // The attached view must be both a LeaderOverviewView and a LeaderDashboardFragment, or
        // the casts here and below throw ClassCastException.
        super.onUIReady(coreActivity, (LeaderOverviewView) attachedView);

        if (overview != null) {
            LeaderDashboardFragment fragment = (LeaderDashboardFragment) attachedView;

            fragment.overview = overview;
            fragment.updateOverview(overview);
        }

        if (activeList != null) {
            LeaderDashboardFragment fragment = (LeaderDashboardFragment) attachedView;
            fragment.updateFollowerList(activeList);
        }

        if (endedList != null) {
            LeaderDashboardFragment fragment = (LeaderDashboardFragment) attachedView;
            fragment.updateLeaderList(endedList);
        }
    }

    /** The dashboard refreshes: both project lists (and the account overview with them) load again. */
    public final void reload() {
        subscribeTabs();
    }
}
