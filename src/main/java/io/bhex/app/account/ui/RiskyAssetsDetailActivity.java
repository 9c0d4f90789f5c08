/*
 * Lists the risk balances carried by the FeeBeanResponse in the launching intent, in a vertical
 * RecyclerView filled by RiskyAssetsDetailAdapter. An inflated empty layout is shown when the list
 * has no items.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.callback.AccountTaskPresenter;
import io.bhex.app.account.adapter.RiskyAssetsDetailAdapter;
import io.bhex.app.base.BaseActivity;
import io.bhex.sdk.trade.bean.FeeBeanResponse;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import util.StringUtils;
import java.util.ArrayList;
import java.util.List;

public class RiskyAssetsDetailActivity extends BaseActivity<AccountTaskPresenter, Object> {

    public RecyclerView recyclerView;
    public View emptyView;
    public List riskBalances;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(23);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_risky_assets_detail_layout;
    }

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // The feeBean extra is cast and dereferenced directly, so the launcher must always
            // supply it.
            riskBalances = ((FeeBeanResponse) intent.getSerializableExtra("feeBean")).getRiskBalance();
        }

        LinearLayout rootView = (LinearLayout) viewFinder.findView(R.id.rootView);
        // The empty layout is inflated against rootView for its layout params but not attached,
        // because the adapter places it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, rootView, false);

        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
        // With a null list an empty one is used, so the adapter shows the empty view.
        if (riskBalances == null) {
            riskBalances = new ArrayList();
        }
        if (riskBalances != null) {
            BaseQuickAdapter<FeeBeanResponse.RiskBalanceBean, BaseViewHolder> riskyAssetsDetailAdapter = new RiskyAssetsDetailAdapter(R.layout.item_risky_assets_detail_layout ,riskBalances);
            // With false, the adapter's item animation is not limited to the first time each item
            // appears.
            riskyAssetsDetailAdapter.isFirstOnly(false);
            riskyAssetsDetailAdapter.setEmptyView(emptyView);
            StringUtils.setLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);
            recyclerView.setAdapter(riskyAssetsDetailAdapter);
        }
    }
}
