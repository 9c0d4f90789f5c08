/*
 * Shows an order's appeal messages in a three-column grid on the proof history screen. The first
 * reply builds the adapter, layout manager and divider; later replies only swap the data.
 */
package app.otc.presenter;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.callback2.FinanceRecordDetailPresenter;
import app.chars.AppHelper;
import io.bhex.app.otc.adapter.OtcProofAdapter;
import io.bhex.app.otc.ui.OtcHistoryDividerDecoration;
import io.bhex.app.otc.ui.OtcHistoryProofActivity;
import io.bhex.app.otc.ui.OtcHistorySpanSizeLookup;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import request.JsonParseCallback;

/**
 * An order's appeal messages: system notes take a whole row, proof images three to a row.
 */
public final class OtcMessageCallback extends JsonParseCallback {
    public final FinanceRecordDetailPresenter presenter;

    public OtcMessageCallback(FinanceRecordDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        OtcMessageResponse response = (OtcMessageResponse) o;
        if (!AppHelper.checkResponse(response, true)) {
            return;
        }
        // A missing array becomes an empty list, so the adapter still gets data and its empty view
        // can show.
        List messages = response.getArray() != null ? response.getArray() : new ArrayList();
        OtcHistoryProofActivity activity = (OtcHistoryProofActivity) presenter.getUI();
        // The adapter doubles as the set-up flag: while it is null the grid has not been wired.
        // This way the layout manager and decoration are added only once, because each
        // addItemDecoration call adds one more decoration.
        if (activity.adapter == null) {
            activity.adapter = new OtcProofAdapter((OtcOrderInfoResponse) presenter.data, messages, null);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            // The lookup sets each item's span count out of the 3 columns set above.
            layoutManager.setSpanSizeLookup(new OtcHistorySpanSizeLookup(activity));
            activity.recyclerView.setLayoutManager(layoutManager);
            activity.recyclerView.addItemDecoration(new OtcHistoryDividerDecoration(activity, layoutManager));
            activity.adapter.setEmptyView(activity.emptyView);
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            activity.adapter.setNewData(messages);
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
