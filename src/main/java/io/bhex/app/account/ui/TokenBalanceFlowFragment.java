/*
 * Shows the balance-flow records of one token for one tab type. initViews2 reads the tab type and
 * tokenId from the arguments, asks the presenter for the first load, and then looks up the empty
 * view and the recycler view. Load-more calls loadRecords with true, while the first load and
 * pull-to-refresh pass false. The presenter starts with an empty lastOrderId.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import base.mvp.BaseMvpFragment;
import refresh.RefreshListener;
import io.bhex.app.account.adapter.AssetRecordAdapter;
import io.bhex.app.account.presenter.TokenBalanceFlowPresenter;
import io.bhex.app.account.presenter.AssetRecordView;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;

public class TokenBalanceFlowFragment extends BaseMvpFragment<TokenBalanceFlowPresenter, AssetRecordView>
        implements AssetRecordView, BaseQuickAdapter.RequestLoadMoreListener, RefreshListener {

    public int tabType;
    public RecyclerView recyclerView;
    public String tokenId;
    public AssetRecordAdapter adapter;
    public View emptyView;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are not applied when inflating.
        return inflater.inflate(R.layout.acitivity_asset_record_fragment, null, false);
    }

    @Override
    public final void initViews2() {
        Bundle bundle = getArguments();
        // With no arguments no load starts, tabType stays 0 and tokenId stays null.
        if (bundle != null) {
            tabType = bundle.getInt("RECORD_TAB_TYPE", 0);
            tokenId = bundle.getString("tokenId");
            // The load is requested before emptyView and recyclerView are assigned below.
            presenter.loadRecords(tokenId, tabType, false);
        }
        LinearLayout rootView = (LinearLayout) viewFinder.findView(R.id.rootView);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, rootView, false);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        TokenBalanceFlowPresenter recordPresenter = new TokenBalanceFlowPresenter();
        recordPresenter.lastOrderId = "";
        return recordPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onLoadMoreRequested() {
        presenter.loadRecords(tokenId, tabType, true);
    }

    @Override
    public final void onRefresh() {
        // A refresh that comes before the presenter exists does nothing.
        if (presenter != null) {
            presenter.loadRecords(tokenId, tabType, false);
        }
    }
}
