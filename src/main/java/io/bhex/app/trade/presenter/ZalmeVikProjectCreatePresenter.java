package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.zalmevik.LeaderProfile;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;

/**
 * Binds a preset leader project to the create screen when the view attaches.
 */
public final class ZalmeVikProjectCreatePresenter extends BaseAppCompatActivity {
    public LeaderProfile projectForm;

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        // The view must implement ZalmeVikProjectCreateView, otherwise a ClassCastException is
        // thrown.
        ZalmeVikProjectCreateView createView = (ZalmeVikProjectCreateView) view;
        super.onUIReady(activity, createView);

        // The form is bound only if projectForm is set before onUIReady runs.
        if (projectForm != null) {
            ((ZalmeVikProjectCreateActivity) createView).bindLeaderProject(projectForm);
        }
    }
}
