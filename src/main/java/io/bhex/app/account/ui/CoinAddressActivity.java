/*
 * Lists coin addresses in a RecyclerView with an empty-state view. setAddressList builds and
 * attaches the adapter on its first call and replaces the adapter's data on later calls. onRefresh
 * and onLoadMoreRequested post CoinAddressRunnable tasks to the refresh layout.
 */
package io.bhex.app.account.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import app.di.DensityUtils;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import util.StringUtils;
import refresh.RefreshListener;

import io.bhex.app.account.presenter.CoinAddressPresenter;
import io.bhex.app.account.presenter.CoinAddressView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.XpGlobalRefreshLayout;

import java.util.List;

public class CoinAddressActivity extends BaseActivity<CoinAddressPresenter, CoinAddressView>
        implements CoinAddressView, View.OnClickListener, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public XpGlobalRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TokenListAdapter addressAdapter;
    public View emptyView;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new CoinAddressPresenter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_coin_address_layout;
    }

    @Override
    public final void onInitViews() {
        refreshLayout = (XpGlobalRefreshLayout) viewFinder.find(R.id.swipeRefresh);
        recyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);

        // Inflated against refreshLayout without attaching it. This gives the view layout params,
        // which the next line reads, without adding it to the parent. Its height is then fixed at
        // 300 dp.
        emptyView = LayoutInflater.from(this)
                .inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = DensityUtils.dp2px(300F);
        emptyView.setLayoutParams(params);
        emptyView.findViewById(R.id.empty_txt).setOnClickListener(this);
        emptyView.findViewById(R.id.empty_img).setOnClickListener(this);
    }

    public final void setAddressList(List list) {
        // Setup happens only on the first call. The refresh listener is registered while the
        // refresh layout itself is disabled.
        if (addressAdapter == null) {
            addressAdapter = new TokenListAdapter(this, list);
            addressAdapter.isFirstOnly(false);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setEnabled(false);
            StringUtils.setLinearLayoutManager(recyclerView, 1);
            StringUtils.addDivider(recyclerView);
            recyclerView.setAdapter(addressAdapter);
            // The adapter shows this view in place of rows whenever the list is empty.
            addressAdapter.setEmptyView(emptyView);
        } else {
            addressAdapter.setNewData(list);
        }
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onRefresh() {
        // Refresh is posted to run on the next turn of the UI queue, while load-more below waits
        // 500 ms.
        refreshLayout.post(new CoinAddressRunnable(this, 1));
    }

    @Override
    public final void onLoadMoreRequested() {
        refreshLayout.postDelayed(new CoinAddressRunnable(this, 0), 500L);
    }
}
