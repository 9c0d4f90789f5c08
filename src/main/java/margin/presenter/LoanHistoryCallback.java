/*
 * Handles one page of loan records requested by LoanHistoryPresenter. A good page is appended to
 * presenter.loanRecords or replaces it, and the resulting list is shared with
 * MarginLoanHistoryActivity, whose adapter is built on the first success and refreshed afterwards.
 * The page length then decides whether load-more ends or stays open. A rejected response or an
 * error marks load-more as failed, and onFinish completes any load still in progress.
 */
package margin.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.chars.AppHelper;
import app.margin.listeners.LoanHistoryItemClickListener;
import util.StringUtils;
import io.bhex.app.margin.adapter.MarginLoanRecordAdapter;
import io.bhex.app.margin.ui.MarginLoanHistoryActivity;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;
import request.JsonParseCallback;

import java.util.List;

public final class LoanHistoryCallback extends JsonParseCallback {
    public final LoanHistoryPresenter presenter;
    /**
     * True for a next-page request, whose results are appended instead of replacing the list.
     */
    public final boolean loadMore;

    public LoanHistoryCallback(LoanHistoryPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public final void onFinish() {
        LoanHistoryView view = presenter.getUI();
        BaseQuickAdapter baseQuickAdapter = ((MarginLoanHistoryActivity) view).adapter;
        // Acts only while a load-more is still running, so a spinner that the success path did not
        // close gets completed here.
        if (baseQuickAdapter != null && baseQuickAdapter.isLoading())
            baseQuickAdapter.loadMoreComplete();
    }

    @Override
    public final void onSuccess(Object result) {
        QueryLoanRecordResponse response = (QueryLoanRecordResponse) result;
        if (AppHelper.checkResponse(response, true)) {
            List<QueryLoanRecordResponse.DataBean> array = response.getArray();
            if (array != null) {
                if (loadMore) {
                    presenter.loanRecords.addAll(array);
                } else {
                    // The old list is emptied before the response list replaces it, so from then
                    // on the presenter and later appends work on the response's own list object.
                    if (presenter.loanRecords != null)
                        presenter.loanRecords.clear();
                    presenter.loanRecords = array;
                }

                LoanHistoryView v = presenter.getUI();
                List<QueryLoanRecordResponse.DataBean> recordList = presenter.loanRecords;
                BaseQuickAdapter baseQuickAdapter3 = ((MarginLoanHistoryActivity) v).adapter;
                ((MarginLoanHistoryActivity) v).recordList = recordList;
                // Built once: the activity itself becomes the load-more listener, and the empty
                // view and item clicks are wired before the adapter is attached to the
                // RecyclerView.
                if (baseQuickAdapter3 == null) {
                    ((MarginLoanHistoryActivity) v).adapter = new MarginLoanRecordAdapter(R.layout.item_margin_loan_record_layout, recordList);
                    baseQuickAdapter3 = ((MarginLoanHistoryActivity) v).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.isFirstOnly(false);
                    baseQuickAdapter3 = ((MarginLoanHistoryActivity) v).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.setOnLoadMoreListener((MarginLoanHistoryActivity) v, ((MarginLoanHistoryActivity) v).recyclerView);
                    baseQuickAdapter3 = ((MarginLoanHistoryActivity) v).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.setEmptyView(((MarginLoanHistoryActivity) v).emptyView);
                    baseQuickAdapter3 = ((MarginLoanHistoryActivity) v).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.setOnItemClickListener(new LoanHistoryItemClickListener(((MarginLoanHistoryActivity) v)));
                    StringUtils.setVerticalLayout(((MarginLoanHistoryActivity) v).recyclerView, 1);
                    ((MarginLoanHistoryActivity) v).recyclerView.setAdapter(((MarginLoanHistoryActivity) v).adapter);
                } else
                    baseQuickAdapter3.setNewData(recordList);

                // a page shorter than the request limit means there is nothing more to load
                if (array.size() < 20) {
                    // 20 is the limit that LoanHistoryPresenter puts on each request, so a full
                    // page of 20 leaves load-more open for another request, while a page of 7 ends
                    // it.
                    baseQuickAdapter3 = ((MarginLoanHistoryActivity) presenter.getUI()).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.loadMoreEnd();
                    return;
                } else {
                    baseQuickAdapter3 = ((MarginLoanHistoryActivity) presenter.getUI()).adapter;
                    if (baseQuickAdapter3 != null)
                        baseQuickAdapter3.loadMoreComplete();
                    return;
                }
            }
            // A null array leaves the list untouched and only completes the load.
            BaseQuickAdapter baseQuickAdapter2 = ((MarginLoanHistoryActivity) presenter.getUI()).adapter;
            if (baseQuickAdapter2 != null)
                baseQuickAdapter2.loadMoreComplete();
            return;
        }
        // Reached when checkResponse rejects the response.
        BaseQuickAdapter baseQuickAdapter = ((MarginLoanHistoryActivity) presenter.getUI()).adapter;
        if (baseQuickAdapter != null)
            baseQuickAdapter.loadMoreFail();
    }

    @Override
    public final void onError(Throwable throwable) {
        BaseQuickAdapter baseQuickAdapter = ((MarginLoanHistoryActivity) presenter.getUI()).adapter;
        if (baseQuickAdapter != null)
            baseQuickAdapter.loadMoreFail();
    }
}
