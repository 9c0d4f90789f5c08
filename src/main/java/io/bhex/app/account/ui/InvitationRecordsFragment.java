/*
 * Shows invitation records in a pull-to-refresh list, with an InvitationPresenter loading the data
 * and this fragment acting as its view. createContentView inflates the layout, and initViews2
 * finds the refresh layout and the list and sizes an empty view. Pull-to-refresh and load-more
 * both delegate to presenter.loadData, passing false for a fresh load and true for the next page.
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

import app.di.DensityUtils;
import app.refresh.LoadListener;
import base.mvp.BaseMvpFragment;
import io.bhex.app.account.adapter.InvitationListAdapter;
import io.bhex.app.account.presenter.InvitationPresenter;
import io.bhex.app.account.presenter.InvitationRecordsView;
import app.base.fragment.FragmentCallbacks;
import app.base.fragment.ActiveCheckable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class InvitationRecordsFragment extends BaseMvpFragment<InvitationPresenter, InvitationRecordsView> implements InvitationRecordsView, BaseQuickAdapter.RequestLoadMoreListener, LoadListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;

    public InvitationListAdapter adapter;

    @Override
    public FragmentCallbacks createPresenter() {
        InvitationPresenter presenter = new InvitationPresenter();
        // The presenter's records start as an empty list rather than null.
        presenter.records = new ArrayList<>();
        return presenter;
    }

    @Override
    public ActiveCheckable createView() {
        return this;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the inflater drops the root view's own layout_ attributes from the
        // XML.
        return inflater.inflate(R.layout.fragment_invite_records_layout, null, false);
    }

    @Override
    public void initViews2() {
        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        // Inflated against refreshLayout but not attached to it, so it gets layout params that can
        // be resized below.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_invitation_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        // Fixed height of 228 dp, converted to pixels for the screen's density.
        layoutParams.height = DensityUtils.dp2px(228.0F);
        emptyView.setLayoutParams(layoutParams);
    }

    @Override
    public void onLoadMoreRequested() {
        //another page
        presenter.loadData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshContent) {
        // Reloads from the first page; the spinner closes after a 1000 ms delay whether or not the
        // load has finished.
        presenter.loadData(false);
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }
}
