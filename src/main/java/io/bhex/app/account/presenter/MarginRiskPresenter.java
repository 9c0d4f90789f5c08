/*
 * Presenter that requests the user's verification info through a ResultCallback tagged 18 when the
 * UI starts. onUIReady casts its view to AccountListView, so any other view type throws
 * ClassCastException.
 */
package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import task.TaskScheduler;

public final class MarginRiskPresenter extends BaseAppCompatActivity {


    @Override
    public final void onUIStart() {
        TaskScheduler.fetchUserVerifyInfo(new ResultCallback(18, this));
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable iView) {
        super.onUIReady(activity, (AccountListView) iView);
    }
}
