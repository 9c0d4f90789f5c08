/*
 * Lists invite rewards with pull-to-refresh and load-more, both going through an
 * InviteRewardListPresenter. The presenter starts with an empty rewardItems list. initViews2
 * connects the refresh layout to this fragment, finds the recycler view and prepares an empty view
 * 228 dp tall. A pull loads the rewards from the start (false), while load-more asks for further
 * items (true). onDataInit wires the close button.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import clicks.TradePairClickListener;
import app.di.DensityUtils;
import base.mvp.BaseMvpFragment;
import io.bhex.app.account.adapter.InviteRewardListAdapter;
import io.bhex.app.account.presenter.AccountContract;
import io.bhex.app.account.presenter.InviteRewardListPresenter;
import app.refresh.LoadListener;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class InviteRewardListFragment extends BaseMvpFragment<InviteRewardListPresenter, AccountContract> implements AccountContract, LoadListener, BaseQuickAdapter.RequestLoadMoreListener {
    public View emptyView;
    public InviteRewardListAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reward_list_layout, null, false);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onDataInit() {
        // The close button gets a TradePairClickListener built with mode 1 and this fragment.
        statusLayout.find(R.id.closeBtn).setOnClickListener(new TradePairClickListener(1, this));
    }

    /**
     * The refresh layout is stored and given this fragment as its listener in one step, so
     * onRefresh can reach it through the field.
     */
    @Override
    public final void initViews2() {
        (this.refreshLayout = (SmartRefreshLayout) statusLayout.find(R.id.swipeRefresh)).setOnRefreshListener(this);
        this.recyclerView = (RecyclerView) statusLayout.find(R.id.recyclerView);
        // Inflating with refreshLayout as root but not attaching gives the view layout params from
        // that parent. Without a root, getLayoutParams would return null and the height line below
        // would fail.
        final ViewGroup.LayoutParams layoutParams = (this.emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.empty_invitation_layout, this.refreshLayout, false)).getLayoutParams();
        // Fixes the empty view at 228 dp, converted to pixels, whatever height the layout file
        // gives.
        layoutParams.height = DensityUtils.dpToPx(228.0f);
        this.emptyView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onRefresh(final RefreshLayout refresh) {
        // The refresh indicator is ended 1000 ms later and marked successful, whether or not the
        // reload has finished.
        this.presenter.loadRewards(false);
        ((SmartRefreshLayout) refresh).finishRefresh(1000, true);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        final InviteRewardListPresenter inviteRewardListPresenter = new InviteRewardListPresenter();
        // The presenter gets a non-null reward list before any load or adapter binding uses it.
        inviteRewardListPresenter.rewardItems = new ArrayList<>();
        return inviteRewardListPresenter;
    }

    @Override
    public final void onLoadMoreRequested() {
        this.presenter.loadRewards(true);
    }
}
