/*
 * A list fragment that is its own view and supports load-more. createPresenter builds a
 * StakingOrdersPresenter with a fresh empty order list and an empty lastOrderId. createView
 * returns this fragment as the StakingOrdersListView.
 */
package app.finance.callbacks;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.callback2.StakingOrdersListView;
import app.callback2.StakingOrdersPresenter;
import base.mvp.BaseListFragment;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;

import java.util.ArrayList;

public class FinanceOrderListPresenter extends BaseListFragment<StakingOrdersPresenter, StakingOrdersListView> implements StakingOrdersListView, BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    public final FragmentCallbacks createPresenter() {
        // Each call builds a new presenter, so no orders carry over from an earlier one.
        StakingOrdersPresenter presenter = new StakingOrdersPresenter();
        presenter.orders = new ArrayList<>();
        presenter.lastOrderId = "";
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }
}
