/*
 * Drives the repayment history screen. When the UI is ready it loads the first page, and
 * queryRepayRecords builds each request for 20 records for the activity's tokenId, paged by the
 * cursor fromRepayId.
 */
package margin.presenter;

import com.ie.exchange.R;

import app.base.fragment.BaseAppCompatActivity;
import app.margin.MarginApi;
import util.StringUtils;
import io.bhex.app.margin.ui.MarginRepayHistoryActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse;
import request.RepayRecordRequest;

import java.util.List;

public final class RepayHistoryPresenter extends BaseAppCompatActivity<RepayHistoryView> {
    public List<QueryRepayRecordResponse.DataBean> repayRecords;
    public String fromRepayId;

    @Override
    public final void onUIReady(BaseCoreActivity activity, RepayHistoryView view) {
        super.onUIReady(activity, view);
        queryRepayRecords(false);
    }

    public final void queryRepayRecords(boolean loadMore) {
        // With no connection only a message is shown; no request is sent and no callback runs.
        if (!AppUtils.isConnected((BaseCoreActivity) activity)) {
            BaseCoreActivity coreActivity = (BaseCoreActivity) activity;
            StringUtils.showMessage(coreActivity, R.string.hint_network_not_connect, coreActivity);
            return;
        }

        // A next page takes its cursor from an item of the current records, picked by
        // StringUtils.getItem. An empty list keeps the previous cursor, and a fresh load resets it
        // to empty.
        if (loadMore) {
            if (repayRecords != null && !repayRecords.isEmpty())
                fromRepayId = ((QueryRepayRecordResponse.DataBean) StringUtils.getItem(1, repayRecords)).getRepayOrderId();
        } else
            fromRepayId = "";

        RepayRecordRequest request = new RepayRecordRequest();
        request.token_id = ((MarginRepayHistoryActivity) getUI()).tokenId;
        request.loan_order_id = "0";
        request.from_repay_id = fromRepayId;
        request.limit = 20;
        MarginApi.queryRepayRecords(request, new RepayHistoryCallback(this, loadMore));
    }

}
