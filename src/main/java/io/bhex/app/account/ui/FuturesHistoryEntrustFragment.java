/*
 * Shows futures order history in three tabs: ordinary, planning, and stop-profit/stop-loss.
 * initViews2 reveals the tab strip and builds the tabs. createPresenter seeds a
 * HistoryEntrustPresenterState with empty lists and strings, the LIMIT type and the projectId
 * argument. showEntrustOrders receives a type and its orders, keeps only the type that matches the
 * selected tab, and either creates the list adapter or replaces its data. The recycler view, empty
 * view and adapter fields come from BaseFuturesOrderListFragment.
 */
package io.bhex.app.account.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.HistoryEntrustPresenterState;
import io.bhex.app.account.presenter.FuturesHistoryEntrustView;
import io.bhex.app.trade.adapter.FuturesHistoryEntrustOrderAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 历史委托
 */
public class FuturesHistoryEntrustFragment extends BaseFuturesOrderListFragment implements FuturesHistoryEntrustView {

    /**
     * Assigned in initViews2, and read by showEntrustOrders, so initViews2 has to run before any
     * orders are shown.
     */
    public TabLayout tabLayout;

    @Override
    public final void initViews2() {
        super.initViews2();
        viewFinder.findView(R.id.tabLinear).setVisibility(View.VISIBLE);
        viewFinder.findView(R.id.orderListTopMask).setVisibility(View.VISIBLE);

        tabLayout = (TabLayout) viewFinder.findView(R.id.tabEntrust);
        // The tab order sets the positions that showEntrustOrders checks: 0 for LIMIT, 1 for STOP
        // and 2 for every other type.
        String[] tabNames = new String[]{getString(R.string.string_ordinary_entrument), getString(R.string.string_planning_entrument), getString(R.string.string_stop_profit_stop_loss)};
        AppUtils.setupTabs(getContext(), tabLayout, tabNames, new MultiCallbackHandler(7, this), R.layout.layout_futures_order_tab_item, true);
    }

    @Override
    public final void onDataInit() {
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        // If there are no arguments, or the key is missing, projectId is 0.
        long projectId = getArguments() != null ? getArguments().getLong("projectId", 0) : 0;
        HistoryEntrustPresenterState presenterState = new HistoryEntrustPresenterState();
        presenterState.limitOrders = new ArrayList<>();
        presenterState.stopOrders = new ArrayList<>();
        presenterState.profitLossOrders = new ArrayList<>();
        // These strings start empty rather than null, and the type starts at LIMIT, which matches
        // tab 0.
        presenterState.contractFromOrderId = "";
        presenterState.trialFromOrderId = "";
        presenterState.symbolId = "";
        presenterState.entrustType = ORDER_ENTRUST_TYPE.LIMIT.getEntrustType();
        presenterState.projectId = projectId;
        return presenterState;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    /**
     * entrustType must not be null, because equals is called on it.
     */
    public final void showEntrustOrders(String entrustType, List entrustOrders) {
        // A response for a type whose tab is no longer selected is dropped, so a late reply cannot
        // overwrite the visible list. LIMIT belongs to tab 0, STOP to tab 1 and any other type
        // to tab 2.
        if (entrustType.equals(ORDER_ENTRUST_TYPE.LIMIT.getEntrustType()) && tabLayout.getSelectedTabPosition() != 0) {
            return;
        }
        if (entrustType.equals(ORDER_ENTRUST_TYPE.STOP.getEntrustType()) && tabLayout.getSelectedTabPosition() != 1) {
            return;
        }
        if (!entrustType.equals(ORDER_ENTRUST_TYPE.LIMIT.getEntrustType()) && !entrustType.equals(ORDER_ENTRUST_TYPE.STOP.getEntrustType()) && tabLayout.getSelectedTabPosition() != 2) {
            return;
        }
        // The adapter is built only on the first accepted response, and later responses replace
        // its data through setNewData. The flag it receives is projectId > 0, so a fragment
        // without arguments passes false.
        if (adapter == null) {
            long projectId = getArguments() == null ? 0 : getArguments().getLong("projectId", 0);
            adapter = new FuturesHistoryEntrustOrderAdapter(getActivity(), entrustOrders, projectId > 0);
            adapter.isFirstOnly(false);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEnableLoadMore(true);
            // The layout manager, overscroll setting and empty view are set up once, together with
            // the adapter.
            StringUtils.setupLinearLayout(recyclerView, LinearLayoutManager.VERTICAL);
            StringUtils.disableOverScroll(recyclerView);
            adapter.setEmptyView(emptyView);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(entrustOrders);
        }
    }
}
