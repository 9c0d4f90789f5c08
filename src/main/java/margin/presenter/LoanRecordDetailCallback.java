/*
 * Shows the repayment records of one loan, requested by LoanRepayRecordPresenter, in the list on
 * LoanRecordDetailActivity. Only a response that passes checkResponse changes the screen. onFinish
 * and onError do nothing, so a failure leaves the previous list in place.
 */
package margin.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.chars.AppHelper;
import app.margin.listeners.RepayRecordClickListener;
import util.StringUtils;
import io.bhex.app.margin.adapter.MarginSingleRepayRecordAdapter;
import io.bhex.app.margin.ui.LoanRecordDetailActivity;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;
import request.JsonParseCallback;

import java.util.List;

public final class LoanRecordDetailCallback extends JsonParseCallback {
    public final LoanRepayRecordPresenter presenter;

    public LoanRecordDetailCallback(LoanRepayRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(Object result) {
        QueryRepayRecordResponse response = (QueryRepayRecordResponse) result;
        if (AppHelper.checkResponse(response, true)) {
            // The same list is handed to the adapter and to the click listener.
            List<QueryRepayRecordResponse.DataBean> recordList = response.getArray();
            LoanRecordDetailView view = presenter.getUI();
            // A null adapter field marks a screen that has not shown any records yet.
            BaseQuickAdapter baseQuickAdapter = ((LoanRecordDetailActivity) view).adapter;
            // Only the first successful response creates the adapter and sets its empty view,
            // click listener and layout. Later responses swap the data and the listener's list.
            if (baseQuickAdapter == null) {
                ((LoanRecordDetailActivity) view).adapter = new MarginSingleRepayRecordAdapter(R.layout.item_margin_single_repay_record_layout, recordList);

                baseQuickAdapter = ((LoanRecordDetailActivity) view).adapter;
                if (baseQuickAdapter != null)
                    baseQuickAdapter.isFirstOnly(false);
                baseQuickAdapter = ((LoanRecordDetailActivity) view).adapter;
                if (baseQuickAdapter != null)
                    baseQuickAdapter.setEmptyView(((LoanRecordDetailActivity) view).emptyView);
                baseQuickAdapter = ((LoanRecordDetailActivity) view).adapter;
                if (baseQuickAdapter != null)
                    baseQuickAdapter.setOnItemClickListener(new RepayRecordClickListener(((LoanRecordDetailActivity) view), recordList));
                StringUtils.setVerticalLayout(((LoanRecordDetailActivity) view).recyclerView, 1);
                ((LoanRecordDetailActivity) view).recyclerView.setAdapter(((LoanRecordDetailActivity) view).adapter);
                // Returns so the new adapter is not given setNewData with the list it was just
                // built from.
                return;
            }
            baseQuickAdapter.setNewData(recordList);
            // The list is fixed when a listener is constructed, so a new listener is built for the
            // new list; reusing the old one would tie clicks to the previous response.
            baseQuickAdapter.setOnItemClickListener(new RepayRecordClickListener(((LoanRecordDetailActivity) view), recordList));
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    }
}
