/*
 * Handles the leader account overview reply: on code "0" with a non-null account, it stores the
 * account assets on the presenter and, if a view is attached, copies them into the dashboard
 * fragment's field and calls its update method. When the request finishes, the presenter's loaded
 * flag is cleared.
 */
package io.bhex.app.trade.presenter;

import io.bhex.app.trade.ui.zalmevik.LeaderDashboardFragment;
import io.bhex.sdk.trade.zalmevik.bean.LeaderOverviewResponse;
import request.JsonParseCallback;

public final class LeaderAccountCallback extends JsonParseCallback {

    public final LeaderOverviewPresenter presenter;

    public LeaderAccountCallback(LeaderOverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
        presenter.loaded = false;
    }

    @Override
    public final void onSuccess(Object t) {
        LeaderOverviewResponse response = (LeaderOverviewResponse) t;
        // If any layer is missing (response, data or account), or the code is not "0", the
        // previous overview is left untouched.
        if (response != null && "0".equals(response.getCode()) && response.getData() != null && response.getData().getAccount() != null) {
            LeaderOverviewResponse.AccountAssets accountAssets = response.getData().getAccount();
            presenter.overview = accountAssets;
            if (presenter.getUI() != null) {
                LeaderDashboardFragment fragment = (LeaderDashboardFragment) presenter.getUI();
                fragment.overview = presenter.overview;
                fragment.updateOverview(presenter.overview);
            }
        }
    }

}
