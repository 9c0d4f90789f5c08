/*
 * Holds the list screen for a user's past OTC proof messages. It builds a pull-to-refresh list and
 * a detached empty-state view fixed at 368dp tall. It also offers position checks that sort rows
 * by message type. The check helpers read the `adapter` field, so they only work once an adapter
 * has been assigned to it.
 */
package io.bhex.app.otc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.callback2.FinanceRecordDetailPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.adapter.OtcProofAdapter;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.otc.presenter.OtcMessageView;
import app.di.DensityUtils;

/**
 * OTC历史凭证
 */

public class OtcHistoryProofActivity extends BaseActivity<FinanceRecordDetailPresenter, OtcMessageView> implements OtcMessageView {

    /**
     * Found in onInitViews; also used as the parent when the empty view is inflated, so its layout
     * params apply.
     */
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public OtcProofAdapter adapter;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new FinanceRecordDetailPresenter(1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_otc_history_proof_layout;
    }

    public View emptyView;

    @Override
    public final void onInitViews() {
        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);

        // Inflated with attachToRoot false, so the view is not added to the refresh layout here;
        // it only gains layout params that the next lines resize.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_otc_history_proof_layout, refreshLayout, false);
        ViewGroup.LayoutParams LayoutParamsEmpty = emptyView.getLayoutParams();
        // Overrides the layout's height with 368dp, converted to pixels at the current screen
        // density.
        LayoutParamsEmpty.height = DensityUtils.dpToPx(368.0F);
        emptyView.setLayoutParams(LayoutParamsEmpty);
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    /**
     * Bounds check against the adapter's current data; for a list of 3 rows, positions 0 to 2 pass
     * and -1 or 3 fail. It needs `adapter` to be set before it is called.
     */
    public final boolean isValidPosition(int position) {
        return position >= 0 && position < adapter.getData().size();
    }

    public final boolean isProofMessage(int position) {
        // Runs the bounds check first, so an out-of-range position returns false instead of
        // throwing; true only when the row's message type equals 102.
        return isValidPosition(position) && ((OtcMessageResponse.MessageBean) adapter.getData().get(position)).getMsgType() == 102;
    }

    public final boolean isSystemMessage(int position) {
        // Same guard as isProofMessage, but true only for message type 101.
        return isValidPosition(position) && ((OtcMessageResponse.MessageBean) adapter.getData().get(position)).getMsgType() == 101;
    }

}
