/*
 * Child-click handler for the margin loan record list that opens the repay screen for the tapped
 * record, passing it as the "loanRecord" extra.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.margin.ui.MarginRepayActivity;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

public final class MarginLoanRecordClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final MarginAssetDetailActivity activity;

    public MarginLoanRecordClickListener(MarginAssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the activity's loanRecords list, not the adapter, so both must keep
        // the same order.
        QueryLoanRecordResponse.DataBean item = (QueryLoanRecordResponse.DataBean) activity.loanRecords.get(position);
        activity.startActivity(new Intent().setClass(activity, MarginRepayActivity.class).putExtra("loanRecord", item));
    }
}
