/*
 * Loads futures balance-flow records for the current account over a time window that starts as the
 * last seven days. In paginated mode each request takes a new requestSeq and sets loadingMore, and
 * finishLoading advances requestSeq again, so the number handed to BalanceFlowCallback differs
 * from the live one once a newer load or onResume has run. A call with pullToRefresh false clears
 * fromOrderId and starts over, while true keeps fromOrderId to continue after earlier records.
 * Each request asks for 20 records and may be narrowed by recordType and projectId.
 */
package io.bhex.app.account.presenter;

import android.text.TextUtils;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.FuturesBalanceFlowResponse;
import base.mvp.BaseListFragment;
import base.mvp.BaseMvpFragment;
import base.mvp.ListPresenter;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.support.UserManager;
import java.util.ArrayList;
import java.util.Calendar;

public final class FuturesBalanceFlowPresenter extends ListPresenter {
    /**
     * Cleared on each load with pullToRefresh false; while false, a pullToRefresh call is turned
     * into a full load.
     */
    public boolean needsReload;
    public final boolean paginated;
    public final ArrayList records = new ArrayList<>();
    public long startTime;
    public long endTime;
    public String fromOrderId = "";
    /**
     * Sent as projectId only when above zero.
     */
    public long projectId = 0L;
    public long requestSeq;
    public boolean loadingMore;
    public boolean rangeInitialized;
    public boolean pendingRefresh;
    public String recordType = "all";

    public FuturesBalanceFlowPresenter(boolean paginated) {
        this.paginated = paginated;
        Calendar calendar = Calendar.getInstance();
        this.endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        this.startTime = calendar.getTimeInMillis();
    }

    @Override
    public final void loadData(boolean pullToRefresh) {
        boolean paginated = this.paginated;
        if (paginated) {
            // A pullToRefresh call is dropped while a paginated request is still running.
            if (pullToRefresh && loadingMore) {
                return;
            }
            if (pullToRefresh && !needsReload) {
                loadData(false);
                return;
            }
            // A full load cancels any request in flight before starting its own.
            if (!pullToRefresh) {
                finishLoading();
                needsReload = false;
            }
            if (this.getUI() == null) {
                return;
            }
        }
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (pullToRefresh) {
                ((BaseListFragment) (BalanceFlowView) this.getUI()).finishLoadMore();
            }
            return;
        }
        if (!AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
            BaseCoreActivity baseCoreActivity = (BaseCoreActivity) this.activity;
            ToastUtils.showToast(baseCoreActivity, R.string.hint_network_not_connect, baseCoreActivity);
            if (pullToRefresh) {
                ((BaseListFragment) (BalanceFlowView) this.getUI()).finishLoadMore();
            }
            return;
        }
        if (!pullToRefresh) {
            // The window is reset to the last seven days unless rangeInitialized is set, so a
            // chosen range survives a reload.
            if (paginated && !rangeInitialized) {
                Calendar calendar = Calendar.getInstance();
                this.endTime = calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_YEAR, -7);
                this.startTime = calendar.getTimeInMillis();
            }
            this.fromOrderId = "";
        }
        // Non-paginated requests always send 0; only paginated ones advance the counter.
        long requestSeq = 0L;
        if (paginated) {
            requestSeq = ++this.requestSeq;
        }
        if (paginated) {
            loadingMore = true;
            // pendingRefresh marks a full load, so finishLoading also dismisses the loading dialog
            // for it, not only the load-more indicator.
            pendingRefresh = !pullToRefresh;
        }
        // Fields are copied to locals so the request is built from one consistent snapshot.
        final String recordType = this.recordType;
        final long startTime = this.startTime;
        final long endTime = this.endTime;
        final String fromOrderId = this.fromOrderId;
        final long projectId = this.projectId;
        BalanceFlowCallback callback = new BalanceFlowCallback(this, requestSeq, pullToRefresh);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = app.common.AppUtils.contractBalanceFlow;
        builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
        builder.addParam(String.valueOf(startTime), "start_time");
        builder.addParam(String.valueOf(endTime), "end_time");
        builder.addParam(String.valueOf(20), "limit");
        if (!TextUtils.isEmpty(recordType)) {
            builder.addParam(recordType, "record_type");
        }
        if (!TextUtils.isEmpty(null)) {
            builder.addParam(null, "flow_types");
        }
        if (!TextUtils.isEmpty(fromOrderId)) {
            builder.addParam(fromOrderId, "from_order_id");
        }
        if (!TextUtils.isEmpty(null)) {
            builder.addParam(null, "token_id");
        }
        if (projectId > 0L) {
            builder.addParam(String.valueOf(projectId), "projectId");
        }
        PostParams build = builder.build();
        NetworkClient.getInstance().enqueue(build, FuturesBalanceFlowResponse.class, callback);
    }

    // invalidates the request in flight and stops the loading indicators
    public final void finishLoading() {
        requestSeq += 1L;
        // Indicators are stopped only if a request was marked loading and the view still exists.
        if (loadingMore && getUI() != null) {
            if (pendingRefresh) {
                ((BaseMvpFragment) (BalanceFlowView) getUI()).dismissLoading();
            }
            ((BaseListFragment) (BalanceFlowView) getUI()).finishLoadMore();
        }
        loadingMore = false;
        pendingRefresh = false;
    }

    @Override
    public final void onResume() {
        if (this.paginated) {
            finishLoading();
        }
    }
}
