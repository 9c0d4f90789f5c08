/*
 * Handles one page of repayment records requested by RepayHistoryPresenter. On success the page is
 * added to presenter.repayRecords or replaces it, and that list is given to
 * MarginRepayHistoryActivity. The adapter is created on the first success and refreshed later, and
 * the page length decides whether more can load. A rejected response or an error marks load-more
 * as failed, and onFinish completes a load-more that is still running.
 */
package margin.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.chars.AppHelper;
import app.margin.listeners.RepayHistoryItemClickListener;
import util.StringUtils;
import io.bhex.app.margin.adapter.MarginRepayRecordAdapter;
import io.bhex.app.margin.ui.MarginRepayHistoryActivity;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;
import request.JsonParseCallback;

import java.util.List;

public final class RepayHistoryCallback extends JsonParseCallback {
    public final RepayHistoryPresenter presenter;
    /**
     * Set for next-page requests, which append to the existing records instead of replacing them.
     */
    public final boolean loadMore;

    public RepayHistoryCallback(RepayHistoryPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public final void onFinish() {
        RepayHistoryView view = presenter.getUI();
        BaseQuickAdapter baseQuickAdapter = ((MarginRepayHistoryActivity) view).adapter;
        // Completes only a load that is still marked as loading, closing the footer if success
        // handling did not.
        if (baseQuickAdapter != null && baseQuickAdapter.isLoading())
            baseQuickAdapter.loadMoreComplete();
    }

    @Override
    public final void onSuccess(Object result) {
        QueryRepayRecordResponse response = (QueryRepayRecordResponse) result;
        if (AppHelper.checkResponse(response, true)) {
            List<QueryRepayRecordResponse.DataBean> array = response.getArray();
            if (array != null) {
                if (loadMore) {
                    presenter.repayRecords.addAll(array);
                } else {
                    // The previous list is emptied, then the response list itself becomes
                    // presenter.repayRecords and receives later pages.
                    if (presenter.repayRecords != null)
                        presenter.repayRecords.clear();
                    presenter.repayRecords = array;
                }

                RepayHistoryView v = presenter.getUI();
                List<QueryRepayRecordResponse.DataBean> recordList = presenter.repayRecords;
                BaseQuickAdapter baseQuickAdapter3 = ((MarginRepayHistoryActivity) v).adapter;
                ((MarginRepayHistoryActivity) v).recordList = recordList;
                // First success only: builds the adapter, registers the activity as the load-more
                // listener on its RecyclerView, sets the empty view and item clicks, applies the
                // layout and attaches the adapter. Later successes call setNewData instead.
                if (baseQuickAdapter3 == null) {
                    ((MarginRepayHistoryActivity) v).adapter = new MarginRepayRecordAdapter(R.layout.item_margin_repay_record_layout, recordList);
                    baseQuickAdapter3 = ((MarginRepayHistoryActivity) v).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.isFirstOnly(false);
                    baseQuickAdapter3 = ((MarginRepayHistoryActivity) v).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.setOnLoadMoreListener((MarginRepayHistoryActivity) v, ((MarginRepayHistoryActivity) v).recyclerView);
                    baseQuickAdapter3 = ((MarginRepayHistoryActivity) v).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.setEmptyView(((MarginRepayHistoryActivity) v).emptyView);
                    baseQuickAdapter3 = ((MarginRepayHistoryActivity) v).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.setOnItemClickListener(new RepayHistoryItemClickListener(((MarginRepayHistoryActivity) v)));

                    StringUtils.setVerticalLayout(((MarginRepayHistoryActivity) v).recyclerView, 1);
                    ((MarginRepayHistoryActivity) v).recyclerView.setAdapter(((MarginRepayHistoryActivity) v).adapter);
                } else
                    baseQuickAdapter3.setNewData(recordList);

                // a page shorter than the request limit means there is nothing more to load
                if (array.size() < 20) {
                    // 20 equals the limit in RepayHistoryPresenter's request, so a full page of 20
                    // keeps load-more open, while a page of 5 ends it.
                    baseQuickAdapter3 = ((MarginRepayHistoryActivity) presenter.getUI()).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.loadMoreEnd();
                    return;
                } else {
                    baseQuickAdapter3 = ((MarginRepayHistoryActivity) presenter.getUI()).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.loadMoreComplete();
                    return;
                }
            }
            // A null array changes no records and only completes the load.
            BaseQuickAdapter baseQuickAdapter2 = ((MarginRepayHistoryActivity) presenter.getUI()).adapter;
            if (baseQuickAdapter2 != null)
                baseQuickAdapter2.loadMoreComplete();
            return;
        }
        // A response rejected by checkResponse counts as a failed load.
        BaseQuickAdapter baseQuickAdapter = ((MarginRepayHistoryActivity) presenter.getUI()).adapter;
        if (baseQuickAdapter != null)
            baseQuickAdapter.loadMoreFail();
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors are reported the same way as a rejected response.
        BaseQuickAdapter baseQuickAdapter = ((MarginRepayHistoryActivity) presenter.getUI()).adapter;
        if (baseQuickAdapter != null)
            baseQuickAdapter.loadMoreFail();
    }
}
