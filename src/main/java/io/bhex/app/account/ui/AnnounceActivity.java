/*
 * Shows announcements in a RecyclerView inside a pull-to-refresh layout, with a custom empty view.
 * The presenter starts at page 1 with hasMore set. Refresh is wired through
 * AnnounceRefreshListener, while load-more is switched off on both the refresh layout and the
 * adapter.
 */
package io.bhex.app.account.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.account.presenter.AnnounceView;
import io.bhex.app.account.presenter.AnnouncePresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import java.util.ArrayList;

public class AnnounceActivity extends BaseActivity<AnnouncePresenter, AnnounceView> implements AnnounceView {

    public RecyclerView recyclerView;
    public AnnounceListAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public TextView emptyText;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        AnnouncePresenter presenter = new AnnouncePresenter();
        presenter.page = 1;
        presenter.hasMore = true;
        return presenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_announce_layout;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setLeftOnClickListener(new AnnounceClickListener(this, 0));

        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new AnnounceRefreshListener(this));
        // Load-more is off on both the refresh layout and the adapter, so the adapter's registered
        // load-more listener stays idle until setEnableLoadMore(true) is called.
        refreshLayout.setEnableLoadMore(false);

        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnnounceListAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new AnnounceRefreshListener(this), recyclerView);
        adapter.setEnableLoadMore(false);
        // Inflated against the RecyclerView for its layout params but not attached, since the
        // adapter decides when the empty view is shown.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_announce_layout, recyclerView, false);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_txt);
        View emptyImg = emptyView.findViewById(R.id.empty_img);
        // Both the empty image and the empty text respond to taps, through listeners built with 1
        // and 2; the top bar's back listener is built with 0.
        emptyImg.setOnClickListener(new AnnounceClickListener(this, 1));
        emptyText.setOnClickListener(new AnnounceClickListener(this, 2));
        adapter.setEmptyView(emptyView);
    }
}
