/*
 * Once the view is ready, starts a sub-account fetch through TaskScheduler and then loads margin
 * token config.
 */
package io.bhex.app.account.presenter;

import app.margin.MarginApi;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import task.TaskScheduler;
import app.network.ToastUtils;
import app.support.UserManager;
public final class AssetOverviewPresenter extends BaseAppCompatActivity {
    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        super.onUIReady(baseCoreActivity, (AssetOverviewView) activeCheckable);
        TaskScheduler.fetchSubAccounts(new ResultCallback(3, this));
        loadAssetInfo();
    }

    public final void loadAssetInfo() {
        // Margin token config is queried only for a logged-in user with margin enabled; otherwise
        // nothing is requested.
        if (UserManager.getInstance().getUserInfo() != null && ToastUtils.isMarginEnabled()) {
            MarginApi.queryTokenConfig("", new MarginConfigCallback(this));
        }
    }
}
