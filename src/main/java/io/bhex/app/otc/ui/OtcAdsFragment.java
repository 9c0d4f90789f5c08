/*
 * Fragment that lists the user's OTC ads using an MVP presenter. createPresenter seeds the
 * presenter's paging state, and initViews2 finds the refresh layout and the list and inflates an
 * empty-state view. Pull-to-refresh and load-more both call AdsListPresenter.loadAds with the
 * presenter's current status. The two calls differ only in the second flag: false for refresh and
 * true for load-more.
 */
package io.bhex.app.otc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.otc.adapter.OtcAdsListAdapter;

import java.util.ArrayList;

import app.otc.presenter.AdsListPresenter;
import app.otc.presenter.OrderView;
import app.refresh.LoadListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import base.mvp.BaseMvpFragment;

public class OtcAdsFragment extends BaseMvpFragment<AdsListPresenter, OrderView>
        implements OrderView, LoadListener, BaseQuickAdapter.RequestLoadMoreListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public OtcAdsListAdapter adapter;

    public OtcAdsFragment() {
        new ArrayList<>();
    }

    @Override
    public final AdsListPresenter createPresenter() {
        AdsListPresenter presenter = new AdsListPresenter();

        // Status 0 and page 1 are the starting state; every later loadAds call in this fragment
        // passes presenter.status back in, so both refresh and paging reuse whatever status the
        // presenter holds at that moment.
        presenter.status = 0;
        presenter.page = 1;
        presenter.adsList = new ArrayList<>();

        return presenter;
    }

    @Override
    public final OrderView createView() {
        return this;
    }

    @Override
    public final View createContentView(LayoutInflater inflater,
                                        ViewGroup container,
                                        Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_otc_ads_order_layout, null, false);
    }

    @Override
    public final void initViews2() {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) viewFinder.find(R.id.refreshLayout);
        this.refreshLayout = refreshLayout;

        // Only the refresh listener is wired here; onLoadMoreRequested runs only if some adapter
        // registers this fragment as its load-more listener.
        refreshLayout.setOnRefreshListener(this);
        this.recyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);

        // The refresh layout is passed only so the empty view gets matching layout params;
        // attachToRoot is false, so it is not added to the layout yet.
        this.emptyView = LayoutInflater.from(this.getContext())
                .inflate(R.layout.empty_otc_ads_layout,
                        (ViewGroup) this.refreshLayout, false);
    }

    @Override
    public final void onRefresh(RefreshLayout refresh) {
        AdsListPresenter presenter = this.presenter;
        // false marks a refresh as opposed to the load-more call below, which passes true with the
        // same status.
        presenter.loadAds(presenter.status, false);

        ((SmartRefreshLayout) refresh).finishRefresh(1000, true);
    }

    @Override
    public final void onLoadMoreRequested() {
        AdsListPresenter presenter = this.presenter;
        presenter.loadAds(presenter.status, true);
    }

    @Override
    public final void onDataInit() {}

}
