/*
 * Order list fragment backed by a PositionOrderPresenter. Each ListRefreshEvent it receives makes
 * the presenter load its data again with false.
 */
package io.bhex.app.account.ui;

import android.os.BaseBundle;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import events.ListRefreshEvent;
import io.bhex.app.account.presenter.OrderView;
import io.bhex.app.account.presenter.PositionOrderPresenter;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;

public class ProjectListFragment extends BaseFuturesOrderListFragment implements OrderView {

    @Override
    public final FragmentCallbacks createPresenter() {
        BaseBundle bundle = this.getArguments();
        // Without arguments, or without a "projectId" entry, the id stays 0.
        long projectId = 0;
        if (bundle != null) {
            projectId = bundle.getLong("projectId", 0);
        }
        PositionOrderPresenter planPresenter = new PositionOrderPresenter();
        planPresenter.positionOrders = new ArrayList<>();
        // The project id is stored as the presenter's starting lastOrderId.
        planPresenter.lastOrderId = projectId;
        return planPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListRefreshEvent event) {
        ((PositionOrderPresenter) presenter).loadData(false);
    }
}
