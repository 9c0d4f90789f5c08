/*
 * Shows the records of one token for one record tab and pulls pages through a RecordListPresenter.
 * initViews2 reads the tab type and tokenId from the arguments and asks for the first page.
 * Becoming visible and refreshData both reload the first page, and a load-more request asks for
 * the next one. All of these calls read the shared tokenId and recordTabType fields, so those
 * fields must be set before a reload means anything. If there are no arguments, tokenId stays
 * null, recordTabType stays 0, and no first load happens in initViews2.
 */
package io.bhex.app.account.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import base.mvp.BaseMvpFragment;
import fragments.DataRefreshCallback;
import io.bhex.app.account.presenter.RecordListPresenter;
import io.bhex.app.account.presenter.RecordListView;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;

public class AssetRecordFragment extends BaseMvpFragment<RecordListPresenter, RecordListView> implements RecordListView, BaseQuickAdapter.RequestLoadMoreListener, DataRefreshCallback {
    public int recordTabType;
    // Set to this fragment once its views exist; the detail screen's pull refresh goes through it.
    public DataRefreshCallback refreshCallback;
    public String tokenId;
    public View emptyView;
    public RecyclerView recyclerView;
    public RecordListAdapter adapter;

    @Override
    public final FragmentCallbacks createPresenter() {
        final RecordListPresenter recordListPresenter = new RecordListPresenter();
        // The presenter is handed an empty lastOrderId before its first load, so the field is
        // never null when loadRecords first runs.
        recordListPresenter.lastOrderId = "";
        return recordListPresenter;
    }

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.acitivity_asset_record_fragment, null, false);
    }

    @Override
    public final void notifyVisibilityChanged(final boolean visible) {
        super.notifyVisibilityChanged(visible);
        // Only a change to visible reloads. The presenter is checked for null because a visibility
        // change can arrive before createPresenter has produced one.
        if (visible) {
            final FragmentCallbacks presenter = this.presenter;
            if (presenter != null) {
                ((RecordListPresenter) presenter).loadRecords(this.tokenId, this.recordTabType, false);
            }
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        // Passes true, the load-more case; every other call site in this class passes false to
        // start from the first page.
        this.presenter.loadRecords(this.tokenId, this.recordTabType, true);
    }

    @Override
    public final void initViews2() {
        final BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing key gives tab type 0, which RecordListAdapter shows as the plus-signed tab
            // with confirmation counts.
            this.recordTabType = arguments.getInt("RECORD_TAB_TYPE", 0);
            final String tokenId = this.tokenId = arguments.getString("tokenId");
            // The first load is started before the views below are looked up, so the presenter
            // must not need emptyView or recyclerView at this point.
            this.presenter.loadRecords(tokenId, this.recordTabType, false);
        }
        final LinearLayout rootView = (LinearLayout) statusLayout.find(R.id.rootView);
        // Inflated with rootView as parent only so it gets matching layout params. It is not
        // attached here (false).
        this.emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_asset_detail_layout, rootView, false);
        this.recyclerView = (RecyclerView) statusLayout.find(R.id.recyclerView);
        this.refreshCallback = this;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void refreshData() {
        final FragmentCallbacks presenter = this.presenter;
        if (presenter != null) {
            ((RecordListPresenter) presenter).loadRecords(this.tokenId, this.recordTabType, false);
        }
    }
}
