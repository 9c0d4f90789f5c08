/*
 * Shows a futures user's open orders in three tabs (ordinary, planned, and stop-profit/stop-loss)
 * on top of the shared order-list fragment. createPresenter prepares a
 * FuturesEntrustOrderPresenter with empty order lists, empty filter strings, the limit entrust
 * type and the projectId argument. The tab layout is set up with a MultiCallbackHandler in mode 6.
 * Results come back through refreshOrders, which drops a result whose type belongs to an
 * unselected tab and otherwise fills the one adapter that all three tabs share.
 */
package io.bhex.app.account.ui;

import android.os.BaseBundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.AccountModelContract;
import io.bhex.app.account.presenter.FuturesEntrustOrderPresenter;
import io.bhex.app.trade.adapter.FuturesEntrustOrderAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;

import java.util.ArrayList;
import java.util.List;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import util.StringUtils;

public class FuturesEntrustOrderFragment extends BaseFuturesOrderListFragment implements AccountModelContract {
    public TabLayout entrustTabLayout;

    @Override
    public final FragmentCallbacks createPresenter() {
        BaseBundle args = this.getArguments();
        long projectId = args != null ? args.getLong("projectId", 0L) : 0L;
        FuturesEntrustOrderPresenter presenter = new FuturesEntrustOrderPresenter();
        // The lists and filter strings start out non-null and empty, and the starting entrust type
        // is the one that refreshOrders maps to tab 0.
        presenter.entrustOrders = new ArrayList<>();
        presenter.stopOrders = new ArrayList<>();
        presenter.stopProfitOrders = new ArrayList<>();
        presenter.contractId = "";
        presenter.trialId = "";
        presenter.keyword = "";
        presenter.entrustType = ORDER_ENTRUST_TYPE.LIMIT.getEntrustType();
        presenter.projectId = projectId;
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    /**
     * Overrides the base hook with no action.
     */
    @Override
    public final void onDataInit() {
    }

    @Override
    public final void initViews2() {
        super.initViews2();
        // Made visible here because this list uses the tab bar and its top mask.
        viewFinder.findView(R.id.tabLinear).setVisibility(View.VISIBLE);
        viewFinder.findView(R.id.orderListTopMask).setVisibility(View.VISIBLE);
        this.entrustTabLayout = (TabLayout) viewFinder.findView(R.id.tabEntrust);
        String[] titles = {getString(R.string.string_ordinary_entrument),
                getString(R.string.string_planning_entrument),
                getString(R.string.string_stop_profit_stop_loss)};
        AppUtils.setupTabs(getContext(),
                this.entrustTabLayout,
                titles,
                new MultiCallbackHandler(6, this),
                R.layout.layout_futures_order_tab_item,
                true);
    }

    /**
     * Example: a STOP result arriving while tab 0 is selected is dropped, so it cannot overwrite
     * the list of the tab now shown. A type that matches none of the three passes through to the
     * adapter.
     */
    public final void refreshOrders(String entrustType, List orders) {
        // Ignore results that belong to a tab other than the selected one
        if ((entrustType.equals(ORDER_ENTRUST_TYPE.LIMIT.getEntrustType()) && this.entrustTabLayout.getSelectedTabPosition() != 0)
                ||
                (entrustType.equals(ORDER_ENTRUST_TYPE.STOP.getEntrustType()) && this.entrustTabLayout.getSelectedTabPosition() != 1)
                ||
                (entrustType.equals(ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType()) && this.entrustTabLayout.getSelectedTabPosition() != 2)) {
            return;
        }
        if (this.adapter == null) {
            BaseBundle args = this.getArguments();
            long projectId = args == null ? 0L : args.getLong("projectId", 0L);
            // Several adapter flags are true only when projectId is 0, matching the edit-price
            // rule in EntrustOrderChildClickListener.
            this.adapter = new FuturesEntrustOrderAdapter(getActivity(), orders,
                    true, true,
                    projectId == 0,
                    true, true,
                    projectId == 0);
            this.adapter.isFirstOnly(false);
            this.adapter.setOnLoadMoreListener(this, this.recyclerView);
            this.adapter.setEnableLoadMore(true);
            StringUtils.setRecyclerView(this.recyclerView, 1);
            StringUtils.setProgressBar(this.recyclerView);
            this.adapter.setEmptyView(this.emptyView);
            this.recyclerView.setAdapter(adapter);
            // The child click listener is attached once, with the projectId read when the adapter
            // was created.
            this.adapter.setOnItemChildClickListener(new EntrustOrderChildClickListener(this, projectId));
        } else {
            this.adapter.setNewData(orders);
        }
    }
}
